/*
 * Dialog that shows three help images for the classification at the given position, loaded by name
 * from the load_images asset folder. It also tints the details label with that position's color.
 * The constructor stores the position, and onCreate picks the file names, hides unused views and
 * decodes each image through getImage.
 */
package gov.peldeto.equery;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Help extends Dialog {

	Context context;
	int position;
	Button close_image;
	ImageView imageview1, imageview2, imageview3; 
	TextView intro_psgc, view_details;
	
	public Help(Context context, int position) {
		
		super(context);
		this.context = context;
		this.position = position;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		
		imageview1 = findViewById(R.id.imageView1);
		imageview2 = findViewById(R.id.imageView2);
		imageview3 = findViewById(R.id.imageView3);
		view_details = findViewById(R.id.textView23);
		intro_psgc = findViewById(R.id.textView25);
		close_image = findViewById(R.id.close_image);
		
		// These stay null for a position outside 0 to 5. getImage then finds no match, and the
		// views get a null bitmap.
		String image1 = null, image2 = null, image3 = null;
		
		switch (position) {
			case 0:
				image1 = "psic1.png";
				image2 = "psic2.png";
				image3 = "psic3.png";
				view_details.setTextColor(ClassCollections.turquoise());
				
				break;
			// Position 1 shows only two images: the third image view and textView26 are hidden,
			// though pscc3.png is still looked up.
			case 1: 
				image1 = "pscc1.png";
				image2 = "pscc2.png";
				image3 = "pscc3.png";
				
				TextView tv1 = findViewById(R.id.textView26);
				tv1.setVisibility(View.GONE);
				imageview3.setVisibility(View.GONE);
				view_details.setTextColor(ClassCollections.blue());
				break;
			case 2:
				image1 = "pcoicop1.png";
				image2 = "pcoicop2.png";
				image3 = "pcoicop3.png";
				view_details.setTextColor(ClassCollections.shade_blue());				
				break;
			case 3:
				image1 = "psoc1.png";
				image2 = "psoc2.png";
				image3 = "psoc3.png";
				view_details.setTextColor(ClassCollections.orange());				
				break;
			case 4:
				image1 = "psced1.png";
				image2 = "psced2.png";
				image3 = "psced3.png";
				view_details.setTextColor(ClassCollections.red());				
				break;
			case 5: 
				image1 = "psgc1.png";
				image2 = "psgc2.png";
				image3 = "psgc3.png";
				view_details.setTextColor(ClassCollections.green());
				// Only position 5 replaces the intro text.
				intro_psgc.setText("- This will display regional/provincial/municipal/barangay codes and description.");
				break;
		}
		
		imageview1.setImageBitmap(getImage(image1));
		imageview2.setImageBitmap(getImage(image2));
		imageview3.setImageBitmap(getImage(image3));
		
		close_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
		
	}
	
	/**
	 * Lists load_images and decodes the file whose name equals the argument, so a missing name or
	 * null yields null instead of an exception. An IOException is printed, and whatever was
	 * decoded so far, usually null, is returned.
	 */
	private Bitmap getImage(String image) { 
		Bitmap bm = null;              
        AssetManager assetManager = getContext().getAssets();
        try {
            String[] images = assetManager.list("load_images"); 
            for (String image1 : images) {
                if (image1.equals(image)) { 
                	InputStream is = assetManager.open("load_images/" + image1);
                    bm = BitmapFactory.decodeStream(is);
                    is.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
}
