// Stand-in for a renamed focus helper (library piece the app carries): only the function ActionCallback calls.
package helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun releaseFocus(view: View) {
    view.clearFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}
