/*
 * Two-way answer from a dialog, which DialogButtonListener sends on button clicks.
 */
package app.core;

public interface DialogCallback {
   void onConfirm();

   void onCancel();
}
