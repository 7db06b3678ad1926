/*
 * A translucent, untitled dialog that names the selected feature in its title text and closes when
 * its container or the area outside it is tapped.
 */
package dk.brarono.beoplay.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dk.brarono.beoplay.R;

public class OverlayApprovedDialog extends Dialog {
   private boolean dismissed = false;

   public OverlayApprovedDialog(final Context context, final String featureName) {
      super(context, android.R.style.Theme_Translucent_NoTitleBar);

      setCanceledOnTouchOutside(true);
      setupContent(featureName);
   }

   private void setupContent(final String featureName) {
      setContentView(R.layout.overlay_dialog);
      // Tapping the container also dismisses, so a tap anywhere on screen closes the dialog.
      findViewById(R.id.container).setOnClickListener(v -> dismissDialog(v));
      ((TextView)findViewById(R.id.title)).setText(getContext().getString(R.string.connect_alarm_feature_selected, featureName));
   }

   private void dismissDialog(View v) {
      dismiss();
   }
}
