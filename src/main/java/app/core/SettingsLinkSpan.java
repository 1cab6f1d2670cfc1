/*
 * Makes a span of text clickable so that a tap opens the system app-details settings screen for
 * the asro.alquran package, launched in a new task from the LanggananPremium activity.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import asro.alquran.LanggananPremium;

public final class SettingsLinkSpan extends ClickableSpan {
   public final LanggananPremium premium;

   public SettingsLinkSpan(LanggananPremium premium) {
      super();
      this.premium = premium;
   }

   public final void onClick(View view) {
      Intent intent = (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:asro.alquran"))).addCategory("android.intent.category.DEFAULT").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.premium.startActivity(intent);
   }
}
