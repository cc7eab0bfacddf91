/*
 * Resolves resource filenames to URLs, Files and open input streams, either through a class loader
 * or, when the shared static BaseFolder is set, as a file: URL under that folder. The composite
 * methods chain filename to URL to File to stream, and each step passes null onward when the
 * previous one yields null. Checked exceptions are logged rather than thrown.
 */
package com.adobe.nlp.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceFactory {
	private static final Logger logger = LoggerFactory
			.getLogger(ResourceFactory.class.getName());
	/**
	 * Null selects class-loader lookup; once set, every later lookup becomes a plain path under
	 * this folder, whether or not the file exists.
	 */
	public static File BaseFolder = null;

	public static URL getResourceUrl(String filename) {
		URL fileURL = null;
		if (BaseFolder == null) {
			fileURL = Thread.currentThread().getContextClassLoader()
					.getResource(filename);
		} else {
			try {
				// The URL is built by string concatenation, so BaseFolder /data and filename
				// dict.txt give file:/data/dict.txt; if it cannot be built, null is returned.
				fileURL = new URL("file:" + BaseFolder.getAbsolutePath()
						+ File.separator + filename);
			} catch (MalformedURLException e) {
				logger.error("getResourceUrl throw exception.", e);
			}
		}

		logger.info("resource URL: '" + fileURL + "' for filename:'" + filename
				+ "'.");

		return fileURL;
	}

	public static URL getResourceUrlWithClassLoader(ClassLoader classLoader,
			String filename) {
		URL fileURL = null;
		if (BaseFolder == null) {
			fileURL = classLoader.getResource(filename);
		} else {

			try {
				fileURL = new URL("file:" + BaseFolder.getAbsolutePath()
						+ File.separator + filename);
			} catch (MalformedURLException e) {
				logger.error("getResourceUrlWithClassLoader throw exception.",
						e);
			}
		}

		logger.info("resource URL: '" + fileURL + "' for filename:'" + filename
				+ "'.");

		return fileURL;
	}

	public static File getFileFromUrl(URL fileURL) {
		File file = null;
		if (fileURL != null) {
			// FileUtils.toFile yields null for URLs whose protocol is not file, such as resources
			// inside a jar.
			file = FileUtils.toFile(fileURL);
		}
		return file;
	}

	public static FileInputStream getFileInputStreamFromFile(File file) {
		FileInputStream is = null;
		if (file != null) {
			try {
				is = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				logger.error("getResourceForFileInputStream throw exception.",
						e);
			}
		}
		return is;
	}

	public static File getFileFromAbstractPath(String filename) {
		File file = FileUtils.getFile(filename);
		if (file == null) {
			logger.warn("getResourceForFile, no file founded at URL: '"
					+ filename + "'.");
		}
		return file;
	}

	public static File getOrCreateResourceForFilename(String filename) {
		// With BaseFolder set, a missing file still resolves to a path that the next step creates;
		// under class-loader lookup a missing resource gives null and nothing is created.
		File file = getResourceForFile(filename);
		return createResourceForFile(file);
	}

	public static File getResourceForFile(String filename) {
		URL fileURL = getResourceUrl(filename);
		return getFileFromUrl(fileURL);
	}

	public static File getResourceWithClassLoaderForFile(
			ClassLoader classLoader, String filename) {
		URL fileURL = getResourceUrlWithClassLoader(classLoader, filename);
		return getFileFromUrl(fileURL);
	}

	public static File createResourceForFile(File file) {
		if (file != null) {
			// Parent directories are made first so createNewFile does not fail on a missing
			// folder; an existing file is returned untouched.
			if (!file.exists()) {
				try {
					File parentFile = file.getParentFile();
					if (parentFile != null) {
						file.getParentFile().mkdirs();
					}

					file.createNewFile();
				} catch (IOException e) {
					logger.error("create resource file has error.", e);
				}
			}
		}

		return file;
	}

	public static FileInputStream getResourceForFileInputStream(String filename) {
		URL fileURL = getResourceUrl(filename);
		File file = getFileFromUrl(fileURL);
		// The caller must close the returned stream, which is null if any step failed.
		return getFileInputStreamFromFile(file);
	}

	public static FileInputStream getResourceWithClassLoaderForFileInputStream(
			ClassLoader classLoader, String filename) {
		URL fileURL = getResourceUrlWithClassLoader(classLoader, filename);
		File file = getFileFromUrl(fileURL);

		return getFileInputStreamFromFile(file);
	}
}
