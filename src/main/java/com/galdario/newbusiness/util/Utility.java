package com.galdario.newbusiness.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galdario.newbusiness.R;
import com.galdario.newbusiness.activity.CustomPDFViewerActivity;
import com.galdario.newbusiness.model.Category;
import com.galdario.newbusiness.model.DrawerItem;
import com.galdario.newbusiness.model.PdfInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Utility class to handle all kind of Utility required functionality in the
 * application
 */
public class Utility {

	/**
	 * The fields below are static state that compareDatesByCalendarMethods updates and never
	 * resets, so its tracking depends on every earlier call in the process.
	 */
	static String appDataDirectory = "/data/data/com.galdario.newbusiness/";

	static PdfInfo pdfInfoObjectLatestModified = new PdfInfo();
	static Date latestModifiedDateCal;
	static int indexPositionOfPdfObject;
	static LinkedHashMap<Integer, String> latestModifiedDateByPosition = new LinkedHashMap<Integer, String>();

	/**
	 * Returns true when both paths are equal, without opening any stream. Opening the target for
	 * writing would truncate the source before it is read. Other failures surface as IOException,
	 * never as false.
	 */
	public static boolean copyFile(File sourceLocation, File targetLocation)
			throws IOException {
		String sourcePath = sourceLocation.getAbsolutePath();
		String targetPath = targetLocation.getAbsolutePath();

		if (sourcePath.equals(targetPath))
			return true;
		InputStream in = new FileInputStream(sourceLocation);
		OutputStream out = new FileOutputStream(targetLocation);

		// Copy the bits from instream to outstream
		byte[] buf = new byte[1024];
		int len;
		// Only the first len bytes of each 1024-byte chunk are valid.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();

		return true;
	}
	
	/**
	 * This method will read the text from file 
	 * @param filePath is the name/location of the file
	 * @return returns the read text
	 */
	public static String readFromFile(String filePath) {
        // Returns "" when the file is missing or unreadable, so an empty file and a failure look
        // the same.
        String ret = "";
        try {
        	String line = "";
        	InputStream inputStream;
        	StringBuilder stringBuilder;
        	inputStream = new FileInputStream(filePath);
 
            if ( inputStream != null ) {
            	InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                
                stringBuilder = new StringBuilder();
 
                // readLine strips line terminators, so lines are joined with no separator: "a\nb"
                // becomes "ab".
                while ( (line = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(line);
                }
 
                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException ex) {
            Log.e("readFromFile", "File not found: " + ex.toString());
        } catch (IOException ex) {
            Log.e("readFromFile", "Can not read file: " + ex.toString());
        }
 
        return ret;
    }
	
	/**
	 * This method is verifying that is this serialized file is present on server
	 * @return boolean value
	 */
	public static boolean isFileExistsOnServer(String issueNumber) {
		try {
	        HttpURLConnection.setFollowRedirects(false);
	        HttpURLConnection con =
	            (HttpURLConnection) new URL("http://www.magazine-cdn.example/v5/pdf/YOUR_PROJECT_ID/uploads/"+ issueNumber + "galdario.ser").openConnection();
	        con.setRequestMethod("HEAD");
	        return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
	    }
	    catch (Exception e) {
	       e.printStackTrace();
	       return false;
	    }
    }
	
	/**
	 * This method will populate the right drawer 
	 * @param context is the application's context
	 * @param categories is an array list of category class object types which will contains the list of categories to be display in the drawer
	 * @return it will return a list of drawer items, one per category
	 */
	public static List<DrawerItem> getRightDrawerListItems(Context context, ArrayList<Category> categories) {

		List<DrawerItem> items = new ArrayList<DrawerItem>();

		// Builds one item per category, in list order, all with the same icon.
		for (int i=0; i<categories.size(); i++) {
			Category objCategory = categories.get(i);
			items.add(new DrawerItem(R.drawable.side_menu_category_icon,
					objCategory.categoryName, objCategory.categoryID));
		}
		return items;
	}

	/**
	 * Returns 0 when the package info cannot be found.
	 */
	public static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * This method is comparing that is current date is greater than launch date and smaller than till date
	 * @param from is the launch date
	 * @param to is the till date
	 * @param currentDateCal is the date to check
	 * @return return boolean value
	 */
	public static Boolean compareDatesByCalendarMethods(DateFormat formatter,
			Date from, Date to, Date currentDateCal,
			PdfInfo pdfInfoObjectRightSlideview, int mainPosition) {

		Boolean isBetweenResult = false;
		Calendar fromCalendar = Calendar.getInstance();
		Calendar toCalendar = Calendar.getInstance();
		Calendar currentCalendar = Calendar.getInstance();

		fromCalendar.setTime(from);
		toCalendar.setTime(to);
		currentCalendar.setTime(currentDateCal);
		if (currentCalendar.before(toCalendar) && currentCalendar.after(fromCalendar)) {
			Log.d("#final isBetween restult Date = 2", isBetweenResult + "");
			isBetweenResult = true;
		} else if (currentCalendar.equals(fromCalendar) || currentCalendar.equals(toCalendar)) {
			isBetweenResult = true;
			Log.d("#final isBetween restult Date = 1", isBetweenResult + "");
		} else {
			isBetweenResult = false;
			Log.d("#final isBetween restult Date = 3", isBetweenResult + "");
		}

		// Tracking is skipped when the identifier is empty or either flag is not "0".
		if (pdfInfoObjectRightSlideview.getIdentifier().equals("")
				|| !pdfInfoObjectRightSlideview.getIsSubscribeOnly().equals("0")
				|| !pdfInfoObjectRightSlideview.getIsSpecialFlag().equals("0")) {
			
			Log.i("Magazine identifer is empty","Magazine is free");
			
		} else {
			
			// Only issues whose date still precedes their launch date are candidates.
			if (currentDateCal.before(from)) {
				// The first candidate seeds the tracked date, object and position.
				if (latestModifiedDateCal == null) {
					latestModifiedDateCal = currentDateCal;
					pdfInfoObjectLatestModified = pdfInfoObjectRightSlideview;
					indexPositionOfPdfObject = mainPosition;
					
					latestModifiedDateByPosition.put(mainPosition,pdfInfoObjectLatestModified.getModifiedDate());
				} else {
	
					// A candidate whose launch date precedes the tracked date is ignored.
					if (from.before(latestModifiedDateCal)) {
						
					} else {
						// A strictly later date replaces the tracked entry and clears the map,
						// while an equal date adds its position, so ties accumulate. For example,
						// D1 at position 2 and then D1 at position 5 give {2, 5}, and a later D2
						// at position 7 gives {7}.
						if (currentDateCal.after(latestModifiedDateCal)) {
							latestModifiedDateCal = currentDateCal;
							pdfInfoObjectLatestModified = pdfInfoObjectRightSlideview;
							latestModifiedDateByPosition.clear();
							latestModifiedDateByPosition.put(mainPosition,pdfInfoObjectLatestModified.getModifiedDate());
							indexPositionOfPdfObject = mainPosition;
						} else if (currentDateCal.equals(latestModifiedDateCal)) {
							latestModifiedDateCal = currentDateCal;
							pdfInfoObjectLatestModified = pdfInfoObjectRightSlideview;
							latestModifiedDateByPosition.put(mainPosition,pdfInfoObjectLatestModified.getModifiedDate());
							indexPositionOfPdfObject = mainPosition;
						}
	
					}
	
				}
			}
		}

		return isBetweenResult;
	}

	/**
	 * This method downloads the serialized file of a specific issue from the server
	 * @param productId is the prefix of the serialized file name on the server
	 * */
	public static void DownloadFromUrl(String productId){
		// Every issue is saved under the same name, galdario.ser, so each download replaces the
		// previous one. The body is buffered fully in memory first, so a failed transfer leaves
		// the existing file untouched.
		try {
			File root = new File("data/data/com.galdario.newbusiness/pdfReader/YOUR_PROJECT_ID/");

			if (!root.exists()) {
			    root.mkdirs();
			}
		    URL url = new URL("http://www.magazine-cdn.example/v5/pdf/YOUR_PROJECT_ID/uploads/"+ productId + "galdario.ser");
		    File file = new File(root, "galdario.ser");
		    URLConnection ucon = url.openConnection();
		    InputStream is = ucon.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(is);
		    // The buffer starts at 5000 bytes and grows as bytes are appended.
		    ByteArrayBuffer baf = new ByteArrayBuffer(5000);
		    int current = 0;
		    while ((current = bis.read()) != -1) {
		            baf.append(current);
		    }
		    bis.close();
		    FileOutputStream fos = new FileOutputStream(file);
		    fos.write(baf.toByteArray());
		    fos.flush();
		    fos.close();
		} catch (IOException e) {
		    Log.d("DownloadManager", "Error: " + e);
		}
    }
	
	/**
	 * This method will shows an alert dialog
	 * */
	public static void alert(String message, Context context) {
		// Showing the dialog needs a Context that can host a window, such as an Activity. The
		// neutral button only dismisses it.
		AlertDialog.Builder bld = new AlertDialog.Builder(context);
		bld.setMessage(message);
		bld.setNeutralButton("OK",null);

		Log.d("Utility.java", "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * This method is for checking that is email id is fit in required format
	 * @param emailAddress is an email ID which will be verified
	 * @return returns a boolean value
	 */
	public static boolean isEmail(String emailAddress) {
		if (emailAddress.length() > 0) {
			Pattern pattern = Pattern
					.compile("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+");

			Matcher matcher = pattern.matcher(emailAddress);
			return matcher.matches();
		}
		return false;
	}
	
	/**
	 * This method opens a mail composer addressed to the given email id for a forgotten password request
	 */
	public static void sendForgotPasswordEmail(Context context,String emailAddress){

		OneComAppPrefs.setContext(context);
		OneComAppPrefs.getSingleInstance();

		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
		CustomPDFViewerActivity.isAddDisplayed = true;
		emailIntent.setType("text/plain");
		String uriText = "mailto:" + emailAddress;
		Uri uri = Uri.parse(uriText);
		emailIntent.setData(uri);
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		SharedPreferences settings = context.getSharedPreferences("PushToken", Context.MODE_PRIVATE);
		settings.getString("pushToken", "");

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "New Business Magazine - Forgot Password");
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	/**
	 * This method manage forgot password lable visibility  
	 * @param lblForgotPassword is lable object which is talking about the text view
	 * @param emailAddress is an email id of admin which is used for sending email
	 * */
	public static void forgotPasswordVisibilityFunction(TextView lblForgotPassword, String emailAddress) {
		// Visibility depends only on whether the admin address is empty.
		if(emailAddress.isEmpty()) {
			lblForgotPassword.setVisibility(View.GONE);
		} else {
			lblForgotPassword.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This method will check about valid string and make a lable visible in UI
	 * @param objTextView is a lable object
	 * @param strButtonName is a String which needs to be a lable
	 * @param strButtonLink is url about a custom button
	 * */
	public static void handleCustomButtonVisibilityAndText(TextView objTextView,String strButtonName,String strButtonLink) {
		// Visibility depends on the link, not the name, so an empty name with a link still shows
		// an empty visible label.
		if(strButtonLink.isEmpty()) {
			
			objTextView.setVisibility(View.GONE);
		} else {
			
			objTextView.setVisibility(View.VISIBLE);
			objTextView.setText(strButtonName);
		}
	}
	
	/**
	 * This method will send back the required folder path
	 * @param context is context of application
	 * @return will give back a File object
	 */
	public static File getDataFolder(Context context) {
		// Prefers the Masthead folder on external storage, creating it if needed. It falls back to
		// the internal files directory when storage is not mounted or the folder cannot be
		// created, so it never returns null.
		File dataDir = null;

		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			dataDir = new File(android.os.Environment
					.getExternalStorageDirectory(), "/pdfReader/YOUR_PROJECT_ID/pdf/Masthead/");
			if (!dataDir.isDirectory()) {
				dataDir.mkdirs();
			}
		}
		if (dataDir == null || !dataDir.isDirectory()) {
			dataDir = context.getFilesDir();
		}

		return dataDir;
	}
	
	/**
	 * This (inner) class is used for providing functionality for downloading masthead logo
	 */
	public static class DownloadMastheadLogo extends AsyncTask<Object,Void,Void> {
		PdfInfo pdfInfo;
		HttpURLConnection connection;

		@Override
		protected Void doInBackground(Object... params) {

			try {
				URL url = new URL("http://www.magazine-cdn.example/v5//mastheadImages/YOUR_PROJECT_ID/ipad/masthead.png");
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				// Keeps the request a plain GET with no body.
				connection.setDoOutput(false);
				connection.connect();
			} catch (MalformedURLException e) {
				CustomPDFViewerActivity.LOG.debug("MalformedException occour downloading Thumbnail image for preview");
			} catch (IOException e) {
				CustomPDFViewerActivity.LOG.debug("IOException occour downloading Thumbnail image for preview");
			}

			//If the directory does not exist, we create it.
		    String root = appDataDirectory + "/pdfReader/YOUR_PROJECT_ID/pdf/Masthead/";

		    File dir = new File(root);
		    if(!dir.exists()){
		     dir.mkdirs() ;
		    }
		    
		    // The name is fixed, so every run overwrites the same masthead.png.
		    File file = new File(dir, "masthead" + ".png");

		    try{
		    FileOutputStream fos = new FileOutputStream(file);

		    InputStream is = connection.getInputStream();

		    byte[] buffer = new byte[1024];
		    int len = 0;
		    while ((len = is.read(buffer)) != -1) {
		     fos.write(buffer, 0, len);
		    }
		    fos.close();
		    is.close();

		    } catch(FileNotFoundException e){
			   CustomPDFViewerActivity.LOG.debug("FileNotFoundException occour while saving the masthead image after downloading it");
			  } catch (IOException e) {
			   CustomPDFViewerActivity.LOG.debug("IOException occour while saving the masthead image after downloading it");
			  }

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
}
