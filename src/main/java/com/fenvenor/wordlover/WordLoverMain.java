/*
 * Main screen of the app: it wires five image buttons to other screens or to an email draft, and
 * starts two background threads when created. The update-check thread prepares its own Looper so
 * that checkUpdate can build the prompt dialog on it. It then loops until onDestroy quits it, and
 * destroyed covers a screen that ends before the looper is stored. The other thread requests a
 * URL, and repeats this on each launch until one request succeeds, which is recorded in
 * Singleton.userPreference. When the fetched version text differs from app_version and the user
 * accepts, downFile saves the package to a temp file, isSignedLikeThisApp compares its signatures
 * with the installed app's, and update passes a match to the system installer on the main thread.
 */
package com.fenvenor.wordlover;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fenvenor.wordlover.singleton.Singleton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 这是软件的入口，也是主页面
 */
public class WordLoverMain extends Activity {
	
	/**
	 * Body text for the recommendation email, read from resources once in initialize so the click
	 * listener only has to attach it.
	 */
	private String emailText;
	private ImageButton contactus;
	private ImageButton selectLibrary;
	private ImageButton enterLibrary;
	private ImageButton preference;
	private ImageButton recommend;
	/**
	 * Spinner shown during the download; it is created in the update dialog's click handler, shown
	 * by downFile, and cancelled through handler whether the download passes the signature check,
	 * fails it or throws.
	 */
	private ProgressDialog pBar;
    /**
     * Built when the activity is constructed on the main thread, so runnables posted to it from
     * the download thread run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Path of the downloaded temp file, written by the download thread and then read by
     * isSignedLikeThisApp, by the delete on mismatch and by the install intent in update.
     */
    private String tempPath;
    /**
     * Written by the update-check thread and read by onDestroy on the main thread; volatile so the
     * main thread sees the stored looper.
     */
    private volatile Looper updateLooper;
    /**
     * Set by onDestroy; volatile so the update-check thread sees it when deciding whether to start
     * looping.
     */
    private volatile boolean destroyed;

    /**
     * Singleton.initialize comes first because sendUserInformation, started below, reads
     * Singleton.userPreference.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Singleton.initialize(this);
		setContentView(R.layout.wordlover_main);
		
		initialize();
		
        Thread updateChk = new Thread(new Runnable() {
            public void run() {
                // checkUpdate builds and shows an AlertDialog from this thread, which needs a
                // Looper here; loop then keeps the thread handling the dialog's messages until
                // onDestroy quits it.
                Looper.prepare();
				updateLooper = Looper.myLooper();
				if (destroyed) // the screen ended before its looper was stored
					return;
				checkUpdate();
				Looper.loop();
            }
        });
        
        // This thread needs no looper since it touches no UI; it ends as soon as its single
        // request finishes or fails.
        Thread sendUserInfo = new Thread(new Runnable() {
            public void run() {
                sendUserInformation();
            }
        });
        
        updateChk.start();
        sendUserInfo.start();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the update check's looper ends with this screen
		destroyed = true;
		if (updateLooper != null)
			updateLooper.quit();
	}

	/**
	 * let internet know that a new user recently use this application.
	 */
	private void sendUserInformation() {
		// Once any response has been read the preference flag is set, so later launches skip the
		// request; a failure such as no network leaves it unset and the request is retried on the
		// next launch.
		if (Singleton.userPreference.getSentUserInfo() == false) {
			try {
				// get url object and create a url connection
				URL url = new URL("http://www.update-host.example/android/");
				URLConnection l_connection = url.openConnection();

				// get a buffered reader and read file from l_connection
				BufferedReader l_reader = new BufferedReader(new InputStreamReader(l_connection.getInputStream()));

				// store the text from online in this string
				StringBuffer sTotalString = new StringBuffer();
				String sCurrentLine;

				// Lines are joined without separators; here only whether a body arrived matters.
				while ((sCurrentLine = l_reader.readLine()) != null)
					sTotalString.append(sCurrentLine);
				l_reader.close();
				
				// server response
				String strResponse = sTotalString.toString();

				if (strResponse != null) {
					Singleton.userPreference.setSentUserInfo(true);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Check Update
	 */
	private void checkUpdate() {
		// The local version comes from the app's own string resource, not from the installed
		// package info.
		String currentVer = this.getResources().getString(R.string.app_version);
		try {
			// get url object and create a url connection
			URL url = new URL("http://www.update-host.example/android/version.dat");
			URLConnection l_connection = url.openConnection();

			// get a buffered reader and read file from l_connection
			BufferedReader l_reader = new BufferedReader(new InputStreamReader(l_connection.getInputStream()));

			// store the text from online in this string
			StringBuffer sTotalString = new StringBuffer();
			String sCurrentLine;

			// read all lines from online
			while ((sCurrentLine = l_reader.readLine()) != null)
				sTotalString.append(sCurrentLine);
			l_reader.close();
			
			// latest newest value
			String strVer = sTotalString.toString();

			if (strVer != null) {
				// Lines were joined without line breaks, so a file holding "1.3" and a trailing
				// newline reads as "1.3"; any text not exactly equal to app_version, higher or
				// lower, prompts. Example: app_version "1.2" with server "1.3" shows the dialog,
				// and server "1.2" shows nothing.
				if (strVer.equals(currentVer) == false) {
					Dialog dialog = new AlertDialog.Builder(WordLoverMain.this).setTitle(
							"词汇控更新").setMessage("词汇控已发布新版本，请更新！").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int i) {
									// The spinner is prepared only once the user accepts, and
									// downFile shows it before its worker thread starts.
									pBar = new ProgressDialog(WordLoverMain.this);
									pBar.setTitle("正在下载");
									pBar.setMessage("请稍候...");
									pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									downFile("http://update-host.example/android/WordLover.apk");
								}
							}).setNegativeButton("取消", null).create();
					dialog.show();
				}
			}
		} catch (Exception e1) {
			// A network or read failure is only logged, so the user sees no prompt.
			e1.printStackTrace();
		}
	}
	
    /**
     * Downloads url on a new thread into a temp file named WordLover*.apk and installs it only if
     * isSignedLikeThisApp accepts it; the spinner stays up until one of the handler posts cancels
     * it.
     */
    private void downFile(final String url) {
        pBar.show();
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient(); 
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
 
                        File file = File.createTempFile(
                                "WordLover",
                                ".apk");
 
                        fileOutputStream = new FileOutputStream(file);
                        // The path is recorded before writing so the signature check, the delete
                        // and update all use this same file.
                        tempPath = file.getPath();
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        try {
                            // read returns -1 at end of stream, and only the ch bytes actually
                            // read are written, so a short final chunk adds no stale bytes from
                            // buf.
                            while ((ch = is.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, ch);
                            }
                        } finally {
                            fileOutputStream.close();
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (isSignedLikeThisApp(tempPath)) {
                        update();
                    } else {
                        // A package that fails the check is removed and the spinner closed without
                        // any message.
                        new File(tempPath).delete();
                        handler.post(new Runnable() {
                            public void run() {
                                pBar.cancel();
                            }
                        });
                    }
           
                } catch (Exception e) {
                    // Failures from the request, the stream or the file land here; UI work is
                    // posted to the main thread because this runs on the download thread.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            pBar.cancel();
                            Toast.makeText(WordLoverMain.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
 
    }
 
    /**
     * Returns true only when the archive at path parses with signatures, declares this app's
     * package name, and its signature array equals the installed app's non-empty one element by
     * element in the same order; an unparsable file yields null info and false.
     */
    private boolean isSignedLikeThisApp(String path) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
 
    /**
     * Posted to the main thread because it dismisses the spinner and starts an activity; the temp
     * file goes to whichever app handles the Android package MIME type.
     */
    private void update() {
 
        handler.post(new Runnable() {
            public void run() {
                pBar.cancel();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(tempPath)),
                        "application/vnd.android.package-archive");
                startActivity(intent);
 
            }
        });
 
    }

	/**
	 * Looks up the five buttons by id: four open another screen of the app and the fifth composes
	 * a recommendation email.
	 */
	private void initialize() {
		this.selectLibrary = (ImageButton) this.findViewById(R.id.selectlibrary);
		this.preference = (ImageButton) this.findViewById(R.id.preference);
		this.recommend = (ImageButton) this.findViewById(R.id.recommend);
		this.contactus = (ImageButton) this.findViewById(R.id.connect);
		this.enterLibrary = (ImageButton) this.findViewById(R.id.enterlibrary);
		this.emailText = this.getResources().getString(R.string.email_text);
		
		this.selectLibrary.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordLoverMain.this, SelectLibrary.class);
				WordLoverMain.this.startActivity(intent);
			}
		});
		
		this.preference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordLoverMain.this, Preference.class);
				WordLoverMain.this.startActivity(intent);
			}
		});
		
		this.enterLibrary.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordLoverMain.this, WordLibraryMainActivity.class);
				WordLoverMain.this.startActivity(intent);
			}
		});
		
		this.contactus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordLoverMain.this, ContactUs.class);
				WordLoverMain.this.startActivity(intent);
			}
		});
		
		this.recommend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		        // A bare mailto: URI with ACTION_SENDTO limits the choice to email apps; subject
		        // and body are passed as extras.
		        Uri mailUri = Uri.parse("mailto:");
		        Intent emailMessage = new Intent(android.content.Intent.ACTION_SENDTO, mailUri);
		        emailMessage.putExtra(android.content.Intent.EXTRA_SUBJECT, "推荐《词汇控》");
		        emailMessage.putExtra(Intent.EXTRA_TEXT, emailText);
		        WordLoverMain.this.startActivity(emailMessage);
			}
		});
	}
}
