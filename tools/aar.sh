#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar into target/classes,
# res/ into target/aar-res/<name>; then Debian's aapt links src/main/res with them and writes the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
res_args=() pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && (cd "$T/classes" && unzip -q -o "../aar-res/$name/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -q -o "$OLDPWD/$j" -x 'META-INF/*' 2>/dev/null || true); done
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}:com.x.xutils:com.x.hybrid:com.sunmi.widget")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
