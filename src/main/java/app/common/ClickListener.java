package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.AdManager;
import asro.alquran.R;

/**
 * Mode 5 hides the reading screen's title while its search is open, 7 is the banner's close
 * button, 8 the up arrow, and 9 opens the subscription in the Play Store.
 */
public final class ClickListener implements View.OnClickListener {
   public final Object target;
   public final int mode;

   public ClickListener(Object target, int mode) {
      this.target = target;
      this.mode = mode;
   }

   @Override
   public void onClick(View view) {
      switch (mode) {
      case 5:
         ((Activity) target).findViewById(R.id.judul).setVisibility(View.GONE);
         break;
      case 7:
         ((AdManager) target).hideBanner();
         break;
      case 8:
         ((Activity) target).finish();
         break;
      default:
         ((Activity) target).startActivity(new Intent(Intent.ACTION_VIEW,
               Uri.parse("https://play.google.com/store/account/subscriptions?sku=langganan&package=asro.alquran")));
      }
   }
}
