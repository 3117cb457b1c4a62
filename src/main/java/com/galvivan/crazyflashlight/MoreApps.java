/*
 * Shows six promoted apps as images and opens the store page of the one that is tapped; an exit
 * button closes the screen. It reads shared static state from MainActivity. When hasInternet is
 * true, entry i of appList supplies the image source under appImageKey and the package name under
 * appPackageKey, and imageLoader fetches the images. When it is false, no images are loaded and
 * each tap opens a fixed package name instead. All six images get the same zoom-in animation.
 */
package com.galvivan.crazyflashlight;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class MoreApps extends Activity {
	/**
	 * Shared by all six click handlers; each tap overwrites it with a fresh intent before starting
	 * it.
	 */
	Intent marketIntent;
	//application images
	ImageView app1View,app2View,app3View,app4View,app5View,app6View;
	Button exitButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.moreapps);
		
		app1View=(ImageView)findViewById(R.id.app1);
		app2View=(ImageView)findViewById(R.id.app2);
		app3View=(ImageView)findViewById(R.id.app3);
		app4View=(ImageView)findViewById(R.id.app4);
		app5View=(ImageView)findViewById(R.id.app5);
		app6View=(ImageView)findViewById(R.id.app6);
		exitButton=(Button)findViewById(R.id.exit);
		exitButton.setOnClickListener(new View.OnClickListener(){ 
			public void onClick (View v){ 
				// finish() closes only this screen and returns to the activity that started it.
				finish();
			}
		});


		
		//add images
		if(MainActivity.hasInternet)
		{
			// The six loads share one try, so if appList holds fewer than six entries, the first
			// missing index throws; the views before it still get their images and the ones after
			// it stay as the layout left them.
			try{

				MainActivity.imageLoader.displayImage(MainActivity.appList.get(0).get(MainActivity.appImageKey),app1View);
				MainActivity.imageLoader.displayImage(MainActivity.appList.get(1).get(MainActivity.appImageKey),app2View);
				MainActivity.imageLoader.displayImage(MainActivity.appList.get(2).get(MainActivity.appImageKey),app3View);
				MainActivity.imageLoader.displayImage(MainActivity.appList.get(3).get(MainActivity.appImageKey),app4View);
				MainActivity.imageLoader.displayImage(MainActivity.appList.get(4).get(MainActivity.appImageKey),app5View);
				MainActivity.imageLoader.displayImage(MainActivity.appList.get(5).get(MainActivity.appImageKey),app6View);

				
			}
			catch(Exception e)
			{

			}
		}
		//add zoom animation to images
		Animation zoomInAnimation =  AnimationUtils.loadAnimation(this, R.anim.zoomin);
		// One Animation instance is set on all six views, so they share its timing and zoom in
		// together.
		app1View.setAnimation(zoomInAnimation);
		app2View.setAnimation(zoomInAnimation);
		app3View.setAnimation(zoomInAnimation);
		app4View.setAnimation(zoomInAnimation);
		app5View.setAnimation(zoomInAnimation);
		app6View.setAnimation(zoomInAnimation);

	
		//install button handlers
		//open the store page of the listed app,
		//or of a fixed app when the list is not available
		app1View.setOnClickListener(new View.OnClickListener(){ 
			// Each of the six handlers follows this pattern, with its own appList index from 0 to
			// 5 and its own fixed fallback package.
			public void onClick (View v){ 
				try{

					if(MainActivity.hasInternet==false)
					{

						marketIntent =new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s","com.example.moreapps.appone")));
					}
					else
					{

						// Index 0 belongs to app1View; if appList lacks it, get throws and the
						// catch turns the tap into a no-op.
						marketIntent=new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s",MainActivity.appList.get(0).get(MainActivity.appPackageKey))));

					}

					// If no installed app handles the market link, startActivity throws
					// ActivityNotFoundException, which the catch swallows, so the tap has no
					// visible effect.
					MoreApps.this.startActivity(marketIntent);


				}
				catch(Exception e){

				}

			}
		});

		//install button2
		app2View.setOnClickListener(new View.OnClickListener(){ 
			public void onClick (View v){ 
				try{

					if(MainActivity.hasInternet==false)
					{
						marketIntent =new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s","com.example.moreapps.apptwo")));
					}
					else
					{

						// Same lookup as the first handler, using entry 1 for app2View.
						marketIntent=new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s",MainActivity.appList.get(1).get(MainActivity.appPackageKey))));

					}

					MoreApps.this.startActivity(marketIntent);


				}
				catch(Exception e){

				}

			}
		});
		//install button3
		app3View.setOnClickListener(new View.OnClickListener(){ 
			public void onClick (View v){ 
				try{

					if(MainActivity.hasInternet==false)
					{
						marketIntent =new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s","com.example.moreapps.appthree")));
					}
					else
					{

						marketIntent=new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s",MainActivity.appList.get(2).get(MainActivity.appPackageKey))));

					}

					MoreApps.this.startActivity(marketIntent);


				}
				catch(Exception e){

				}

			}
		});

		//install button4
		app4View.setOnClickListener(new View.OnClickListener(){ 
			public void onClick (View v){ 
				try{

					if(MainActivity.hasInternet==false)
					{
						marketIntent =new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s","com.example.moreapps.appfour")));
					}
					else
					{

						marketIntent=new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s",MainActivity.appList.get(3).get(MainActivity.appPackageKey))));

					}

					MoreApps.this.startActivity(marketIntent);


				}
				catch(Exception e){

				}

			}
		});
		//install button5
		app5View.setOnClickListener(new View.OnClickListener(){ 
			public void onClick (View v){ 
				try{

					if(MainActivity.hasInternet==false)
					{
						marketIntent =new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s","com.example.moreapps.appfive")));
					}
					else
					{

						marketIntent=new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s",MainActivity.appList.get(4).get(MainActivity.appPackageKey))));

					}

					MoreApps.this.startActivity(marketIntent);


				}
				catch(Exception e){

				}

			}
		});	

		//install button6
		app6View.setOnClickListener(new View.OnClickListener(){ 
			public void onClick (View v){ 
				try{

					if(MainActivity.hasInternet==false)
					{
						marketIntent =new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s","com.example.moreapps.appsix")));
					}
					else
					{

						// Entry 5 is the last one read, so every image links to a listed app only
						// when appList has at least six entries.
						marketIntent=new Intent("android.intent.action.VIEW",Uri.parse(String.format("market://details?id=%1$s",MainActivity.appList.get(5).get(MainActivity.appPackageKey))));

					}

					MoreApps.this.startActivity(marketIntent);


				}
				catch(Exception e){

				}

			}
		});
		
	}

}
