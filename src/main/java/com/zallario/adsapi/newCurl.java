/*
 * Sends one HTTP(S) request on an AsyncTask background thread and hands the response text to a
 * listener on the UI thread. For https URLs it loads a PKCS12 client key store from the app's
 * resources into a TLS SSLContext, so the connection can present a client certificate. Plain http
 * uses a normal connection and returns the Location header instead of the body when the response
 * is a 302. The request is a form-encoded POST when post is non-null and a GET otherwise.
 * onSuccess runs after every completed task, even when data is null or empty after a failure,
 * which Ads guards against by checking for null.
 */
package com.zallario.adsapi;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class newCurl extends AsyncTask<Void, Integer, String> {
    
	private CurlListener callback;
    private String url;
    private String post;
    private String UA;

    public newCurl(CurlListener callback, String url, String post, String UA) {
    	this.callback = callback;
    	this.url = url;
    	this.post = post;
    	this.UA = UA;
    	
    	if(this.UA == null) this.UA = "newCurl";
    	// After the constructor, callback is never null, because a missing one is replaced by a
    	// no-op listener.
    	if(this.callback == null) {
	    	this.callback = new CurlListener() {
				@Override
				public void onSuccess(String data) {}
				@Override
				public void onError(String message) {}
			};
    	}
    }
    
    public interface CurlListener {  
        public abstract void onSuccess(String data);
        public abstract void onError(String message);
    }
    
    @Override
    protected String doInBackground(Void... params) {
    	String get = "";
    	try {
    		get = get_data();
        } catch(IOException e) {
        	callback.onError(e.getMessage());
        } 
    	return get;
    }
    
    @Override
    protected void onPostExecute(String data) {
    	// Runs on the UI thread, which is why Ads can update its state and show dialogs from this
    	// callback.
    	callback.onSuccess(data);
    }
    
    /**
     * Each key store and SSL setup step reports its failure through onError and then continues
     * with the next step.
     */
    public String get_data() throws IOException {
    	String result = null;
        String password = "<KEYSTORE_PASSWORD>";
        // The app's raw resource (R.raw.zallario), kept in the package under res/raw/.
        String file = "res/raw/zallario.p12";
        // Loads the key store by its path within the package through the class loader.
        InputStream in = this.getClass().getClassLoader().getResourceAsStream(file);
        KeyManagerFactory mgrFact = null;
	    try {
			mgrFact = KeyManagerFactory.getInstance("X509");
		} catch(NoSuchAlgorithmException e) {
			callback.onError(e.getMessage());
		}
	    KeyStore clientStore = null;
		try {
			clientStore = KeyStore.getInstance("PKCS12");
		} catch(KeyStoreException e) {
			callback.onError(e.getMessage());
		}
		try {
			clientStore.load(in, password.toCharArray());			
		} catch(NoSuchAlgorithmException e) {
			callback.onError(e.getMessage());
		} catch(CertificateException e) {
			callback.onError(e.getMessage());
		} catch(IOException e) {
			callback.onError(e.getMessage());
		}
		try {
			// The same password unlocks both the store and its private key.
			mgrFact.init(clientStore, password.toCharArray());
		} catch(UnrecoverableKeyException e) {
			callback.onError(e.getMessage());
		} catch(KeyStoreException e) {
			callback.onError(e.getMessage());
		} catch(NoSuchAlgorithmException e) {
			callback.onError(e.getMessage());
		}
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLS");
		} catch(NoSuchAlgorithmException e) {
			callback.onError(e.getMessage());
		}
		try {
			// null trust managers: the platform's default certificate checks apply
			sslContext.init(mgrFact.getKeyManagers(), null, new SecureRandom());
		} catch (KeyManagementException e) {
			callback.onError(e.getMessage());
		}
		SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        try {
        	if(url.contains("https://")) {
        		URL Url = new URL(url);
		        URLConnection conn = Url.openConnection();
			    HttpsURLConnection httpConnection = (HttpsURLConnection) conn;
			    httpConnection.setSSLSocketFactory(sslSocketFactory);
			    if(post != null) {
			    	httpConnection.setRequestMethod("POST");
			    } else {
			    	httpConnection.setRequestMethod("GET");
			    }
			    httpConnection.setRequestProperty("User-Agent", UA);
			    httpConnection.setRequestProperty("Content-Language", "ru-RU");
			    httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			    // Output must be enabled before the body is written, and the body is written after
			    // connect.
			    if(post != null) httpConnection.setDoOutput(true);
			    httpConnection.setInstanceFollowRedirects(false);
			    httpConnection.setDoInput(true);
			    httpConnection.connect();
			    if(post != null) {
				    OutputStream os = httpConnection.getOutputStream();
		            os.write(post.getBytes());
		            os.flush();
		            os.close();
			    }
	            InputStreamReader rd = new InputStreamReader(httpConnection.getInputStream());
	            StringBuilder allpage = new StringBuilder();
	            int n = 0;
	            // Reads in chunks of up to 40000 chars until read returns -1, appending only
	            // positive counts. The reader uses the platform default charset.
	            char[] buffer = new char[40000];
	            while(n >= 0) {
	                n = rd.read(buffer, 0, buffer.length);
	                if(n > 0) {
	                    allpage.append(buffer, 0, n);
	                }
	            }
	            result = allpage.toString();
        	} else {
        		URL Url = new URL(url);
        		URLConnection conn = Url.openConnection();
			    HttpURLConnection httpConnection = (HttpURLConnection) conn;
        		if(post != null) {
			    	httpConnection.setRequestMethod("POST");
			    } else {
			    	httpConnection.setRequestMethod("GET");
			    }
			    httpConnection.setRequestProperty("User-Agent", UA);
			    httpConnection.setRequestProperty("Content-Language", "ru-RU");
			    httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			    if(post != null) httpConnection.setDoOutput(true);
			    httpConnection.setInstanceFollowRedirects(false);
			    httpConnection.setDoInput(true);
			    httpConnection.connect();
			    if(post != null) {
				    OutputStream os = httpConnection.getOutputStream();
		            os.write(post.getBytes());
		            os.flush();
		            os.close();
			    }
	            InputStreamReader rd = new InputStreamReader(httpConnection.getInputStream());
	            StringBuilder allpage = new StringBuilder();
	            int n = 0;
	            char[] buffer = new char[40000];
	            while(n >= 0) {
	                n = rd.read(buffer, 0, buffer.length);
	                if(n > 0) {
	                    allpage.append(buffer, 0, n);
	                }
	            }
	            result = allpage.toString();
	            int responseCode = httpConnection.getResponseCode();
	            // Redirects are not followed, so for a 302 the result becomes the Location header
	            // text, such as a target URL, replacing the body.
	            if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
	            	result = httpConnection.getHeaderField("Location");
	            }
        	}
        } catch (Exception ex) {
        	callback.onError(ex.getMessage());
        } 
        // A null result means an exception occurred, and it is reported once more with a null
        // message.
        if(result == null) callback.onError(null);
        return result;
    }
}
