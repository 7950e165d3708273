package com.peltemex.module.tool.log;

/**
 * Levels in rising order. As a setting, a level lets through messages of that level and above:
 * FULL lets through everything, NONE nothing.
 */
public enum LogLevel {
    FULL, VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
