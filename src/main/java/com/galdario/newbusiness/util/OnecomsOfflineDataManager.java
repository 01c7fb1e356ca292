/*
 * Stores downloaded magazine, category and advertisement lists on disk with Java serialization so
 * they can be read back without a network connection. Each save method writes its whole list to
 * its own .ser file under FILE_PATH and replaces what was there before. Each get method reads the
 * matching file back. If the file is missing, unreadable, holds an unknown class or holds null,
 * the get method returns an empty list instead of null. Access goes through the one shared
 * instance, and its synchronized methods stop a save and a read on that instance from overlapping.
 */
package com.galdario.newbusiness.util;

import android.util.Log;

import com.galdario.newbusiness.activity.CustomPDFViewerActivity;
import com.galdario.newbusiness.model.Advertisement;
import com.galdario.newbusiness.model.Category;
import com.galdario.newbusiness.model.PdfInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class OnecomsOfflineDataManager {

	/**
	 * Created eagerly when the class loads, so getSingleInstance needs no null check or locking.
	 */
	private static OnecomsOfflineDataManager singleInstance = new OnecomsOfflineDataManager();
	/**
	 * Base directory shared by every save and get pair; each method appends its own file name to
	 * it.
	 */
	private static final String FILE_PATH = "/data/data/com.galdario.newbusiness//pdfReader/YOUR_PROJECT_ID";
	/**
	 * Reassigned on each read and closed before that read returns, so these fields hold no state
	 * that matters between calls; getOfflineDataForPhone and getOfflineCategoriesForPhone both
	 * reuse phoneObjectIn.
	 */
	private ObjectInputStream tabObjectIn,phoneObjectIn;

	private OnecomsOfflineDataManager() {
		
	}
	
	public static OnecomsOfflineDataManager getSingleInstance() {
		return singleInstance;
	}

	/**
	 * Writes the tab list of PdfInfo arrays to magazinesForTab.ser, which getOfflineDataForTab
	 * reads. An IOException is only logged, so the caller cannot tell that nothing was saved.
	 */
	public synchronized void saveDataAsOfflineForTab(ArrayList<PdfInfo[]> pdfinfoArray){
		try {
		CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForTab()");
		FileOutputStream fos= new FileOutputStream(FILE_PATH+"/magazinesForTab.ser");
		ObjectOutputStream os = new ObjectOutputStream(fos);
		os.writeObject(pdfinfoArray);
		os.close();
		fos.close();
		CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForTab()");
		} catch (IOException e) {
			Log.e("OneComsOfflineManager","saving data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....saving data in offline mode for tab");
			e.printStackTrace();
		}
	}
	
	/**
	 * The cast checks only that the object is an ArrayList. A list with other element types gets
	 * through here and fails later where its elements are used.
	 */
	@SuppressWarnings("unchecked")
	public synchronized ArrayList<PdfInfo[]> getOfflineDataForTab() {
		ArrayList<PdfInfo[]> pdfInfoObject;
		try {
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForTab()");
			FileInputStream fis = new FileInputStream(FILE_PATH + "/magazinesForTab.ser");
			tabObjectIn = new ObjectInputStream(fis);
			pdfInfoObject = (ArrayList<PdfInfo[]>)tabObjectIn.readObject();
			tabObjectIn.close();
			// A file that holds a serialized null reaches this branch, so callers still get a list
			// they can iterate.
			if (pdfInfoObject != null) {
				return pdfInfoObject;
			}else{
				pdfInfoObject = new ArrayList<PdfInfo[]>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForTab()");
				return pdfInfoObject;
			}
		} catch (IOException e) {
			pdfInfoObject = new ArrayList<PdfInfo[]>(0);
			Log.e("OneComsOfflineManager","getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for tab");
			e.printStackTrace();
			return pdfInfoObject;
		} catch (ClassNotFoundException e) {
			pdfInfoObject = new ArrayList<PdfInfo[]>(0);
			Log.e("OneComsOfflineManager","getting data in offline mode for tab");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....getting data in offline mode for tab");
			e.printStackTrace();
			return pdfInfoObject;
		}
	}
	
	
	/**
	 * Phone counterpart of the tab save: it stores a flat PdfInfo list in magazinesForPhone.ser
	 * for getOfflineDataForPhone.
	 */
	public synchronized void saveDataAsOfflineForPhone(ArrayList<PdfInfo> pdfinfoArray){
		try {
		CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
		FileOutputStream fos= new FileOutputStream(FILE_PATH+"/magazinesForPhone.ser");
		ObjectOutputStream os = new ObjectOutputStream(fos);
		os.writeObject(pdfinfoArray);
		os.close();
		fos.close();
		CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		} catch (IOException e) {
			Log.e("OneComsOfflineManager","saving data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores categories in categoriesForPhone.ser, which getOfflineCategoriesForPhone reads back.
	 */
	public synchronized void saveCategoryaAsOfflineForPhone(ArrayList<Category> categoryArray){
		try {
		CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
		FileOutputStream fos= new FileOutputStream(FILE_PATH + "/categoriesForPhone.ser");
		ObjectOutputStream os = new ObjectOutputStream(fos);
		os.writeObject(categoryArray);
		os.close();
		fos.close();
		CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		} catch (IOException e) {
			Log.e("OneComsOfflineManager","saving categories in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public synchronized ArrayList<PdfInfo> getOfflineDataForPhone() {
		ArrayList<PdfInfo> pdfInfoObject;
		try {
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			FileInputStream fis = new FileInputStream(FILE_PATH + "/magazinesForPhone.ser");
			phoneObjectIn = new ObjectInputStream(fis);
			pdfInfoObject = (ArrayList<PdfInfo>) phoneObjectIn.readObject();
			phoneObjectIn.close();
			if (pdfInfoObject != null) {
				return pdfInfoObject;
			}else{
				pdfInfoObject = new ArrayList<PdfInfo>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
				return pdfInfoObject;
			}
		} catch (IOException e) {
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			pdfInfoObject = new ArrayList<PdfInfo>(0);
			e.printStackTrace();
			return pdfInfoObject;
		} catch (ClassNotFoundException e) {
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			pdfInfoObject = new ArrayList<PdfInfo>(0);
			e.printStackTrace();
			return pdfInfoObject;
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public synchronized ArrayList<Category> getOfflineCategoriesForPhone() {
		ArrayList<Category> categoryObject;
		try {
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			FileInputStream fis = new FileInputStream(FILE_PATH + "/categoriesForPhone.ser");
			phoneObjectIn = new ObjectInputStream(fis);
			categoryObject = (ArrayList<Category>) phoneObjectIn.readObject();
			phoneObjectIn.close();
			if (categoryObject != null) {
				return categoryObject;
			}else{
				categoryObject = new ArrayList<Category>(0);
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
				return categoryObject;
			}
		} catch (IOException e) {
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			categoryObject = new ArrayList<Category>(0);
			e.printStackTrace();
			return categoryObject;
		} catch (ClassNotFoundException e) {
			Log.e("OneComsOfflineManager","getting data in offline mode for phone");
			CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
			categoryObject = new ArrayList<Category>(0);
			e.printStackTrace();
			return categoryObject;
		}
	}
	
	
	/**
	 * Reads what saveImagesAsOfflineForPhone wrote. Failures are not logged; they only print a
	 * stack trace and return an empty list.
	 */
	@SuppressWarnings("unchecked")
	public synchronized ArrayList<Advertisement> getOfflineImagesForPhone() {
		ArrayList<Advertisement> imageObject;
		try {
			FileInputStream fis = new FileInputStream(FILE_PATH + "/imagesForPhone.ser");
			ObjectInputStream ois = new ObjectInputStream(fis);
			imageObject = (ArrayList<Advertisement>) ois.readObject();
			ois.close();
			if (imageObject != null) {
				return imageObject;
			}else{
				imageObject = new ArrayList<Advertisement>(0);
				return imageObject;
			}
		} catch (IOException e) {
			imageObject = new ArrayList<Advertisement>(0);
			e.printStackTrace();
			return imageObject;
		} catch (ClassNotFoundException e) {
			imageObject = new ArrayList<Advertisement>(0);
			e.printStackTrace();
			return imageObject;
		}
	}
	
	/**
	 * Overwrites imagesForPhone.ser with the given list. An IOException is only printed to the
	 * stack trace.
	 */
	public synchronized void saveImagesAsOfflineForPhone(ArrayList<Advertisement> imageArray){
		try {
		FileOutputStream fos= new FileOutputStream(FILE_PATH+ "/imagesForPhone.ser");
		ObjectOutputStream os = new ObjectOutputStream(fos);
		os.writeObject(imageArray);
		os.close();
		fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
