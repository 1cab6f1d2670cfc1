/*
 * Routes a click to one of two actions chosen by the mode passed at construction. Mode 0 asks
 * LanggananPremium for product details using the stored button and activities. Any other mode
 * forwards target, activity, argument and the clicked view to a static method on s1_2.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import asro.alquran.LanggananPremium;

import com.applovin.impl.s1_2;

public final class ClickHandler implements View.OnClickListener {
   public final int mode;
   public final Object target;
   public final Activity activity;
   /**
    * Its type depends on mode: a Button for mode 0, otherwise the type cast in the default branch,
    * and a mismatch throws ClassCastException on click.
    */
   public final Object argument;

   public ClickHandler(Object target, Activity activity, Object argument, int mode) {
      super();
      this.mode = mode;
      this.target = target;
      this.activity = activity;
      this.argument = argument;
   }

   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            LanggananPremium.queryProductDetails((Button)this.argument, (AppCompatActivity)this.target, (AppCompatActivity)this.activity, false, false);
            return;
         default:
            s1_2.T((s1_2)this.target, this.activity, (com.applovin.impl.sdk.j_2)this.argument, view);
      }
   }
}
