package com.x.xutils.log;

/** Log settings; {@link LogLevel#NONE} turns XLog off */
public final class Settings {

    private LogLevel logLevel = LogLevel.FULL;

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }
}
