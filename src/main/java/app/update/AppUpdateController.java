package app.update;

import android.view.View;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.core.AppUpdateHolder;
import app.core.AppUpdateSuccessListener;
import app.core.AppUtils;
import app.core.DialogCallback;
import asro.alquran.HalamanUtama;

/**
 * The home screen's in-app update: checks for an update, starts the flexible flow (request 202)
 * and offers to install a downloaded one.
 */
public final class AppUpdateController implements DialogCallback {
   public final HalamanUtama activity;
   public AppUpdateManager appUpdateManager;
   public final AppUpdateHolder installListener;

   public AppUpdateController(HalamanUtama activity, HalamanUtama context) {
      this.activity = activity;
      this.appUpdateManager = AppUpdateManagerFactory.create(context);
      this.installListener = new AppUpdateHolder(this);
   }

   public void checkUpdate() {
      appUpdateManager.registerListener(installListener);
      appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this, 0));
   }

   public void showMessage(String message) {
      Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
   }

   /**
    * The state is not read; the caller has already seen that the download finished.
    */
   public void onUpdateDownloaded(Object state) {
      AppUtils.showPermissionDialog(activity, "Pembaruan", "Pembaruan aplikasi telah diunduh. Pasang sekarang?", View.TEXT_ALIGNMENT_TEXT_START, "Nanti Saja", "Pasang", this);
   }

   @Override
   public void onConfirm() {
      appUpdateManager.completeUpdate();
   }

   @Override
   public void onCancel() {
   }
}
