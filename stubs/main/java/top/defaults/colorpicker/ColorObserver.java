/*
 * Stand-in for the ColorPicker library (top.defaults.colorpicker), which no registry here serves.
 */
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
