/* Stand-in for AndroidAutoSize (not served): marks a page that keeps the display's own density. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
