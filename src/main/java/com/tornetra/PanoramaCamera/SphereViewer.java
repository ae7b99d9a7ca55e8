/*
 * Shows one image, whose location comes in the "path" intent extra, and offers ways to share it.
 * onCreate loads a banner ad and an interstitial ad, then shows the image. It then checks three
 * sharing apps with checkapp. An installed app gets its active icon and this activity as its click
 * listener, while a missing app gets the alternate icon and no listener. The path field is shared
 * by onCreate and by every share handler. Each handler turns that file into a content URI from the
 * app's file provider and grants the receiving app read access to it.
 */
package com.tornetra.PanoramaCamera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class SphereViewer extends Activity implements View.OnClickListener {
	ImageView back;
	ImageView imageView;
	ImageButton facebook, twiter, instagram, share;
	TextView done;
	/**
	 * Filesystem path of the shown image. It is read once in onCreate and reused by every share
	 * handler.
	 */
	String path;
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.panoramaview);

		// The banner request also registers the emulator as a test device, so runs on an emulator
		// get test ads.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

				.addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
				.build();
		mAdView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources()
				.getString(R.string.add_idntra));
		AdRequest interRequest = new AdRequest.Builder().build();
		interstitial.loadAd(interRequest);
		// Init imageView
		imageView = findViewById(R.id.image);
		// The launching intent must supply the "path" extra, since Uri.parse and the later File
		// constructors need a non-null value.
		path = getIntent().getStringExtra("path");
		imageView.setImageURI(Uri.parse(path));
		imageView.setOnTouchListener(new MultiTouchListener());

		facebook = findViewById(R.id.facebook);
		instagram = findViewById(R.id.instagram);
		share = findViewById(R.id.share);
		twiter = findViewById(R.id.twiter);
		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		// Each sharing button is wired only when its target app is installed. Otherwise it keeps
		// the alternate drawable and has no click listener, so taps on it do nothing.
		if (checkapp("com.facebook.katana")) {
			facebook.setImageDrawable(getResources().getDrawable(R.drawable.fb));
			facebook.setOnClickListener(this);
		} else {
			facebook.setImageDrawable(getResources().getDrawable(
					R.drawable.fb1));
		}

		if (checkapp("com.instagram.android")) {
			instagram.setImageDrawable(getResources().getDrawable(
					R.drawable.insta));
			instagram.setOnClickListener(this);
		} else {
			instagram.setImageDrawable(getResources().getDrawable(
					R.drawable.insta1));
		}
		if (checkapp("com.twitter.android")) {
			twiter.setImageDrawable(getResources().getDrawable(
					R.drawable.twitter));
			twiter.setOnClickListener(this);
		} else {
			twiter.setImageDrawable(getResources().getDrawable(
					R.drawable.twitter1));
		}
		done = findViewById(R.id.done);
		String htmlString = "Click Here: Important";
		done.setText(Html.fromHtml(htmlString));
		// The page opens only if some activity can handle the view intent, which avoids
		// ActivityNotFoundException on devices with no browser.
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri webpage = Uri.parse("http://apps.example");
				Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
				if (webIntent.resolveActivity(getPackageManager()) != null) {
				    startActivity(webIntent);
				}

			}
		});
		
		// The generic share sets no target package and goes through a chooser, so any app that
		// accepts image content can receive it.
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Image");
				// getUriForFile throws IllegalArgumentException when path lies outside the roots
				// configured for this provider authority.
				Uri fileUri = FileProvider.getUriForFile(
						getApplicationContext(),
						"com.tornetra.PanoramaCamera.myfileprovider",
						new File(path));
				// Without this read grant, the receiving app could not open the content URI.
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				share.putExtra(Intent.EXTRA_STREAM, fileUri);
				startActivity(Intent.createChooser(share, "Share"));

			}
		});

	}

	/**
	 * Reports whether a package is installed by asking the package manager for its application
	 * info. NameNotFoundException means the package is absent, and flags 0 request no extra
	 * metadata.
	 */
	private boolean checkapp(String packageName) {
		try {
			getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Handles the three app-specific buttons. Each case builds the same send intent as the generic
	 * share, but setPackage sends it straight to one app instead of showing a chooser. A button
	 * reaches here only when onCreate found its app installed.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.twiter:
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/*");
			i.putExtra(Intent.EXTRA_SUBJECT, "Video");
			Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
					"com.tornetra.PanoramaCamera.myfileprovider", new File(
							path));
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			i.putExtra(Intent.EXTRA_STREAM, fileUri);
			i.setPackage("com.twitter.android");
			startActivity(i);
			break;
		case R.id.facebook:
			Intent facebookIntent = new Intent(Intent.ACTION_SEND);
			facebookIntent.setType("image/*");
			facebookIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
			Uri fileUri1 = FileProvider.getUriForFile(getApplicationContext(),
					"com.tornetra.PanoramaCamera.myfileprovider", new File(
							path));
			facebookIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			facebookIntent.putExtra(Intent.EXTRA_STREAM, fileUri1);
			facebookIntent.setPackage("com.facebook.katana");
			startActivity(facebookIntent);
			break;
		case R.id.instagram:
			Intent instagramIntent = new Intent(Intent.ACTION_SEND);
			instagramIntent.setType("image/*");
			instagramIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
			Uri fileUri2 = FileProvider.getUriForFile(getApplicationContext(),
					"com.tornetra.PanoramaCamera.myfileprovider", new File(
							path));
			instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			instagramIntent.putExtra(Intent.EXTRA_STREAM, fileUri2);
			instagramIntent.setPackage("com.instagram.android");
			startActivity(instagramIntent);
			break;

		// Only the three sharing buttons register this listener, so other view ids have nothing to
		// handle.
		default:
			break;
		}

	}

}
