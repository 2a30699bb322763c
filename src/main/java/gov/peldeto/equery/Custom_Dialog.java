/*
 * Shows a title-less dialog built from the custom_dialog layout, whose close_dialog button
 * dismisses it; LaunchTest expects it after the first-run install.
 */
package gov.peldeto.equery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Dialog shown once the first-run install has copied the reference data and the PDF files.
 */
public class Custom_Dialog extends Dialog {

	Button close_dialog;

	public Custom_Dialog(Context context) {
		
		super(context);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The no-title feature must be requested before setContentView adds the layout, or Android
		// rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		
		close_dialog = findViewById(R.id.close_dialog);
		close_dialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
		
	}
}
