package com.ixbetia.baseapp.util;

/**
 * Length of a report period; its date is yyyyMMdd, yyyyMM or yyyy.
 */
public enum DateType {
    DAY, MONTH, YEAR
}
