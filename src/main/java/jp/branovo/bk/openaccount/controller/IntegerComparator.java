/*
 * Orders Integer objects by delegating to WebViewController.compareCodes; non-Integer arguments
 * fail the cast.
 */
package jp.branovo.bk.openaccount.controller;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {

    @Override
    public int compare(Object x, Object y) {
        return WebViewController.compareCodes((Integer) x, (Integer) y);
    }
}
