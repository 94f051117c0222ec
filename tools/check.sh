#!/usr/bin/env bash
# Developer check: links res/ with aapt and compiles main + stubs into /tmp/check-$1 (no Maven run), printing javac's errors.
# Needs one `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
set -uo pipefail
cd "$(dirname "$0")/.."
out=/tmp/check-${1:-dev}; rm -rf "$out"; mkdir -p "$out/r" "$out/classes"
extra=$(for m in target/aar-res/*/AndroidManifest.xml; do d=$(dirname $m); [ -d $d/res ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done | paste -sd:)
res=(); for d in target/aar-res/*/res; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" \
  --extra-packages "$extra:com.x.xutils:com.x.hybrid:com.sunmi.widget" || exit 1
find src/main/java stubs/src "$out/r" -name '*.java' 2>/dev/null > "$out/files"
javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -proc:none -d "$out/classes" \
  -cp "target/classes:$(cat target/cp.txt)" @"$out/files" 2> "$out/errors.txt"
grep -c 'error:' "$out/errors.txt" || true
echo "errors in $out/errors.txt"
