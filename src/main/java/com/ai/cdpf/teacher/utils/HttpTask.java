/*
 * Sends JSON POST and query-string GET requests through one shared Apache HttpClient and wraps
 * each outcome in an HttpRsp whose code is SUCC, ERROR or EXCEPTION. The asynchronous doPost and
 * doGet overloads run the request on a new thread and pass a Message whose what is the caller's
 * key and whose Bundle holds "data" and "statusCode". getTokenUrl signs every URL when UserInfo
 * holds a token. When a 200 response parses to code "8000", the request path logs in again with
 * the stored credentials, stores the new token and retries once; a rejected login opens
 * LoginActivity. The constructor builds the client, so setTimeOut only works after it.
 */
package com.ai.cdpf.teacher.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ai.cdpf.teacher.MyApplication;
import com.ai.cdpf.teacher.model.Rsp;
import com.ai.cdpf.teacher.model.RspLogin;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;

import java.io.IOException;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpTask {
	private final String TAG = "HttpTask";
	private static final String CHARSET = "UTF-8";
	/**
	 * Values are in milliseconds: TIMEOUT is how long to wait for a pooled connection,
	 * CONNECTION_TIMEOUT is for connecting and SO_TIMEOUT is for each socket read.
	 */
	private long TIMEOUT = 20000;
	private long CONNECTION_TIMEOUT = 25000;
	private long SO_TIMEOUT = 20000;
	/**
	 * Built once by getHttpClient and used by every request from this instance; its
	 * ThreadSafeClientConnManager lets the worker threads share it.
	 */
	private HttpClient customerHttpClient;
	/**
	 * These values go into HttpRsp.code and the "statusCode" Bundle entry, so receivers compare
	 * against them.
	 */
	public static int SUCC = 0;
	public static int ERROR = -1;
	public static int EXCEPTION = -3;

	public HttpTask() {
		getHttpClient();
	}

	/**
	 * handleMarketMessage is called directly on the worker thread, not posted to the main looper,
	 * so the receiver must not touch views without switching threads itself.
	 */
	public void doPost(final String urlString, final String request, final int key, final MyApplication mContext) {

		new Thread() {
			public void run() {
				Logs.i(TAG, "ReqKey:" + key + ",request:" + request);
				HttpRsp httpRsp = post(urlString, request);
				Message msg = new Message();
				msg.what = key;
				Bundle data = new Bundle();
				data.putString("data", httpRsp.getData());
				data.putInt("statusCode", httpRsp.getCode());
				msg.setData(data);
				Logs.i(TAG, "ReqKey:" + key + ",response: " + httpRsp.getCode() + "," + httpRsp.getData());
				mContext.handleMarketMessage(msg);
			}
		}.start();

	}

	/**
	 * sendMessage queues the result on the handler's looper, so handleMessage runs on that
	 * handler's thread rather than the worker.
	 */
	public void doPost(final String urlString, final String request, final int key, final Handler handler) {
		new Thread() {
			public void run() {
				Logs.i(TAG, "ReqKey:" + key + ",request:" + request);
				HttpRsp httpRsp = post(urlString, request);
				Message msg = new Message();
				msg.what = key;
				Bundle data = new Bundle();
				data.putString("data", httpRsp.getData());
				data.putInt("statusCode", httpRsp.getCode());
				msg.setData(data);
				Logs.i(TAG, "ReqKey:" + key + ",response: " + httpRsp.getCode() + "," + httpRsp.getData());
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Runs on the calling thread and never throws: every failure ends up in the returned HttpRsp.
	 */
	private HttpRsp post(final String urlString, final String request) {
		HttpRsp httpRsp= new HttpRsp();
		// The signed URL is built once here; a retry after re-login builds a fresh one so it
		// carries the new token and timestamp.
		HttpUriRequest httpost = new HttpPost(getTokenUrl(urlString));
		
		try {

				StringEntity se = new StringEntity(request, CHARSET);
				((HttpPost) httpost).setEntity(se);
				httpost.setHeader("Content-Type", "application/json");
				HttpResponse response = customerHttpClient.execute(httpost);

				// Only exactly 200 counts as success; 201 to 204 go to the ERROR branch and get a
				// message from responseMsg.
				if (response.getStatusLine().getStatusCode() == 200) {
					String resultString = EntityUtils.toString(response.getEntity());
					httpRsp.setCode(SUCC);
					httpRsp.setData(resultString);
					// json2Obj gives null for a blank body, which skips the re-login check; a body
					// Gson cannot parse throws into the catch, which replaces the already stored
					// SUCC result with EXCEPTION.
					Rsp rsp = (Rsp) ObjUtils.json2Obj(resultString, Rsp.class);
					if (rsp != null) {
						// 当code=8000时需要重新登录
						if ("8000".equals(rsp.getCode())) {
							Logs.i(TAG, rsp.getMessage());
							// The login body is form-encoded from the operator code and password
							// held in UserInfo, with each value URL-encoded in UTF-8.
							String params = "userName=" + URLEncoder.encode(UserInfo.Companion.get().getOperatorCode(),HTTP.UTF_8) + "&password="
									+ URLEncoder.encode(UserInfo.Companion.get().getPassword(),HTTP.UTF_8);
							String loginURL = "https://www.teacher-api.example/chinadeaf-api/api/teacherLogin/login";
							HttpUriRequest loginPost = new HttpPost(loginURL);
							((HttpPost) loginPost).setEntity(new StringEntity(params, CHARSET));
							loginPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
							HttpResponse loginResponse = customerHttpClient.execute(loginPost);
							// If the login call itself is not 200, the original response is
							// dropped and the result becomes ERROR with the login status message.
							if (loginResponse.getStatusLine().getStatusCode() == 200) {
								RspLogin rspLogin = (RspLogin) ObjUtils.json2Obj(EntityUtils.toString(loginResponse.getEntity()), RspLogin.class);
								if (rspLogin != null) {
									// Only "100" counts as a successful login; the token is saved
									// to the database and to UserInfo before the retry, because
									// getTokenUrl reads it from UserInfo.
									if ("100".equals(rspLogin.getCode())) {
										// 更新数据库token
										DBManager dbMgr = new DBManager(MyApplication.getInstance());
										dbMgr.updateToken(UserInfo.Companion.get().getOperatorId(), rspLogin.getData().getToken());

										// 更新新登录token
										UserInfo.Companion.get().updateUserInfo(rspLogin.getData());

										// There is exactly one retry: if the retry again answers
										// "8000", that body is returned as SUCC without another
										// login.
										HttpUriRequest httppost = new HttpPost(getTokenUrl(urlString));
										((HttpPost) httppost).setEntity(new StringEntity(request, CHARSET));
										httppost.setHeader("Content-Type", "application/json");
										HttpResponse httpResponse = customerHttpClient.execute(httppost);
										if (httpResponse.getStatusLine().getStatusCode() == 200) {
											httpRsp.setCode(SUCC);
											httpRsp.setData(EntityUtils.toString(httpResponse.getEntity()));
										} else {
											httpRsp.setCode(ERROR);
											EntityUtils.consume(httpResponse.getEntity());
											httpRsp.setData(responseMsg(httpResponse.getStatusLine().getStatusCode()));
										}
									} else {
										// FLAG_ACTIVITY_NEW_TASK is needed because the activity is
										// started from the application context; httpRsp keeps SUCC
										// and the original "8000" body.
										Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										MyApplication.getInstance().startActivity(intent);
									}
								} else {
									Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									MyApplication.getInstance().startActivity(intent);
								}

							} else {
								httpRsp.setCode(ERROR);
								EntityUtils.consume(loginResponse.getEntity());
								httpRsp.setData(responseMsg(loginResponse.getStatusLine().getStatusCode()));
							}
						}
					}
				}else{
					httpRsp.setCode(ERROR);
					EntityUtils.consume(response.getEntity());
					httpRsp.setData(responseMsg(response.getStatusLine().getStatusCode()));
				}
		} catch (Exception e) {
			httpRsp.setCode(EXCEPTION);
			httpRsp.setData(e.getMessage() );
			e.printStackTrace();
		}
		return httpRsp;
	}

	/**
	 * A zero argument keeps the current value, so setTimeOut(0, 0, 30000) changes only the read
	 * timeout. The values are written into the existing client's params, so later requests pick
	 * them up.
	 */
	public void setTimeOut(long timeOut, long connectionTimeOut, long soTimeOut) {
		if (timeOut != 0) {
			TIMEOUT = timeOut;
		}
		if (connectionTimeOut != 0) {
			CONNECTION_TIMEOUT = connectionTimeOut;
		}
		if (soTimeOut != 0) {
			SO_TIMEOUT = soTimeOut;
		}
		// the client is built in the constructor, so the new values go into its parameters
		HttpParams httpParams = customerHttpClient.getParams();
		ConnManagerParams.setTimeout(httpParams, TIMEOUT);
		// Narrowed to int, so values above Integer.MAX_VALUE wrap around.
		HttpConnectionParams.setConnectionTimeout(httpParams, (int) CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, (int) SO_TIMEOUT);
	}

	/**
	 * synchronized so that concurrent first calls build a single client.
	 */
	public synchronized HttpClient getHttpClient() {
		if (customerHttpClient == null) {
			// 设置整体请求参数信息
			HttpParams httpParams = new BasicHttpParams();
			// 设置协议版本
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			// 设置编码类型
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
			// 设置启用还是禁用expect:100-continue握手
			HttpProtocolParams.setUseExpectContinue(httpParams, true);
			// 设置httpclient的userAgent
			HttpProtocolParams
					.setUserAgent(
							httpParams,
							"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
			ConnManagerParams.setTimeout(httpParams, TIMEOUT);
			// Caps the pool at 600 connections across all routes.
			ConnManagerParams.setMaxTotalConnections(httpParams, 600);
			// 设置连接超时和读取时间
			HttpConnectionParams.setConnectionTimeout(httpParams,
					(int) CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, (int) SO_TIMEOUT);
			// 设置HTTP schema
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			// If any step here throws, only the http scheme is registered and every https request
			// then fails inside execute, ending as EXCEPTION.
			try {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		        // Loading with a null stream yields an empty keystore, used only to satisfy the
		        // SSLSocketFactory constructor.
		        trustStore.load(null, null);
		        SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
				schemeRegistry.register(new Scheme("https", sf, 443));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 使用线程安全的连接管理来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);
			customerHttpClient = new DefaultHttpClient(conMgr, httpParams);
		}
		return customerHttpClient;
	}

	/**
	 * Same flow as the MyApplication doPost: the result reaches handleMarketMessage on the worker
	 * thread.
	 */
	public void doGet(final String url, final Map param, final int key, final MyApplication mContext) {
		
		  new Thread() {
		   public void run() {
		    Logs.i(TAG, "get ReqKey:"  + key + ",request:" + url);
		    HttpRsp httpRseponse = doGet(url, param);
		    Message msg = new Message();
		    msg.what = key;
		    Bundle data = new Bundle();
		    data.putString("data", httpRseponse.getData());
		    data.putInt("statusCode", httpRseponse.getCode());
		    msg.setData(data);
		    Logs.i(TAG, "get ReqKey:"  + key + ",response:" + httpRseponse.getData());
		    mContext.handleMarketMessage(msg);
		   }
		  }.start();
	
	}

	/**
	 * Unlike the other overload it logs only the response, not the request URL.
	 */
	public void doGet(final String url, final Map param, final int key, final Handler handler) {
		new Thread() {
			public void run() {
				HttpRsp httpRseponse = doGet(url, param);
				Message msg = new Message();
				msg.what = key;
				Bundle data = new Bundle();
				data.putString("data", httpRseponse.getData());
				data.putInt("statusCode", httpRseponse.getCode());
				msg.setData(data);
				Logs.i(TAG, "get ReqKey:" + key + ",response:" + httpRseponse.getData());
				handler.sendMessage(msg);
			}
		}.start();
	}

	@SuppressWarnings("rawtypes")
	public HttpRsp doGet(final String url, final Map param) {
		HttpRsp httpRsp= new HttpRsp();
		String paramString = "";
		if (param != null) {
			Iterator i = param.entrySet().iterator();
			while (i.hasNext()) {
				Entry entry = (Entry) i.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				// Keys are appended as they are and values are Uri-encoded, in the map's iteration
				// order. For {a=1, b="x y"} this builds "&a=1&b=x%20y", which the next step turns
				// into "?a=1&b=x%20y"; url should therefore carry no query of its own.
				paramString += "&" + key + "=" + Uri.encode(String.valueOf(val));
			}
			if (!paramString.equals("")) {
				paramString = paramString.replaceFirst("&", "?");
			}
		}
		String request = url + paramString;
		
	
		Logs.i(TAG, "request:" + request);
		HttpUriRequest httpUriRequest = new HttpGet(getTokenUrl(request));
		try {
			HttpResponse httpResponse = customerHttpClient.execute(httpUriRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.d("strResult", strResult);
				httpRsp.setCode(SUCC);
				httpRsp.setData(strResult);
				
				Rsp rsp =  (Rsp) ObjUtils.json2Obj(strResult, Rsp.class);
				if (rsp != null) {
					// 当code=8000时需要重新登录
					if ("8000".equals(rsp.getCode())) {
						Logs.i(TAG, rsp.getMessage());
						String params = "userName=" + URLEncoder.encode(UserInfo.Companion.get().getOperatorCode(),HTTP.UTF_8) + "&password="
								+ URLEncoder.encode(UserInfo.Companion.get().getPassword(),HTTP.UTF_8);
						String loginURL = "https://www.teacher-api.example/chinadeaf-api/api/teacherLogin/login";
						HttpUriRequest loginRequest = new HttpPost(loginURL);
						((HttpPost) loginRequest).setEntity(new StringEntity(params, CHARSET));
						loginRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
						HttpResponse loginResponse = customerHttpClient.execute(loginRequest);
						if (loginResponse.getStatusLine().getStatusCode() == 200) {
							RspLogin rspLogin = (RspLogin) ObjUtils.json2Obj(EntityUtils.toString(loginResponse.getEntity()), RspLogin.class);
							if (rspLogin != null) {
								if ("100".equals(rspLogin.getCode())) {
									// 更新数据库token
									DBManager dbMgr = new DBManager(MyApplication.getInstance());
									dbMgr.updateToken(UserInfo.Companion.get().getOperatorId(), rspLogin.getData().getToken());
									// Puts the stored password on the login data before it
									// replaces the user info.
									rspLogin.getData().setPassword(UserInfo.Companion.get().getPassword());
									// 更新新登录token
									UserInfo.Companion.get().updateUserInfo(rspLogin.getData());

									// Re-signs the unsigned request string, so the retry carries
									// the new token and a new timestamp.
									HttpUriRequest getRequest = new HttpGet(getTokenUrl(request));
									HttpResponse retryResponse = customerHttpClient.execute(getRequest);
									if (retryResponse.getStatusLine().getStatusCode() == 200) {
										httpRsp.setCode(SUCC);
										httpRsp.setData( EntityUtils.toString(retryResponse.getEntity()));
									} else {
										httpRsp.setCode(ERROR);
										EntityUtils.consume(retryResponse.getEntity());
										httpRsp.setData( responseMsg(retryResponse.getStatusLine().getStatusCode()));
									}
								} else {
									Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									MyApplication.getInstance().startActivity(intent);
								}
							} else {
								Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								MyApplication.getInstance().startActivity(intent);
							}

						} else {
							httpRsp.setCode(ERROR);
							EntityUtils.consume(loginResponse.getEntity());
							httpRsp.setData( responseMsg(loginResponse.getStatusLine().getStatusCode()));
						}
					}
				}
			} else {
				httpRsp.setCode(ERROR);
				EntityUtils.consume(httpResponse.getEntity());
				httpRsp.setData( responseMsg(httpResponse.getStatusLine().getStatusCode()));
			}
		} catch (Exception e) {
			httpRsp.setCode(EXCEPTION);
			httpRsp.setData( e.getMessage());
			e.printStackTrace();
		}
		return httpRsp;
	}
	    /**
	     * Without a token the URL is returned unchanged. Otherwise sign is the MD5 of the current
	     * millisecond timestamp followed by a fixed suffix, joined with "&" or "?" depending on
	     * whether a query exists. With token "t" at time 1000, "/list?page=1" becomes
	     * "/list?page=1&sign=<md5>&timestamp=1000&token=t".
	     */
	    private String getTokenUrl(String url) {
			// logged before the token is appended
			Log.d("request_url", url);
			if (!TextUtils.isEmpty(UserInfo.Companion.get().getToken())) {
				long timeStamp = System.currentTimeMillis(); 
				String baseSign = timeStamp + "chinadeafAPI";
				String requestParam = "&timestamp=" + timeStamp + "&token=" + UserInfo.Companion.get().getToken();
				if (url.contains("?")) {
					url = url + "&sign=" + Utils.stringMD5(baseSign) + requestParam;
				} else {
					url = url + "?sign=" + Utils.stringMD5(baseSign) + requestParam;
				}
			}
			return url;
		}
	
	// http请求失败信息
   private String responseMsg(int responseCode)
   {
   	// Codes matching no branch, such as 405, 504 or any 1xx, give an empty string, so data is ""
   	// for those errors; 502 falls in the 500 to 503 range.
   	String strResult = "";
   	if (responseCode >= 201 && responseCode <= 204)
   	{
   	    strResult = "服务器未响应";
   	}
   	else if (responseCode >= 300 && responseCode <= 306)
   	{
   		strResult = "请求失败，重定向";
   	}
   	else if (responseCode == 400)
   	{
   		strResult = "错误请求";
   	}
   	else if (responseCode == 401)
   	{
   		strResult = "未授权的请求";
   	}
   	else if (responseCode == 402)
   	{
   		strResult = "需要付款";
   	}
   	else if (responseCode == 403)
   	{
   		strResult = "禁止访问";
   	}
   	else if (responseCode == 404)
   	{
   		strResult = "找不到服务器";
   	}
   	else if (responseCode == 407)
   	{
   		strResult = "代理认证请求";
   	}
   	else if (responseCode == 415)
   	{
   		strResult = "服务器拒绝请求，请求错误";
   	}
   	else if (responseCode >= 500 && responseCode <= 503)
   	{
   		strResult = "服务器错误";
   	}
   	return strResult;
   }
   /**
    * Hands out sockets from its own TLS SSLContext instead of the base factory's. Init with nulls
    * uses the platform default key managers, trust managers and random source. The truststore only
    * satisfies the superclass constructor.
    */
   class SSLSocketFactoryEx extends SSLSocketFactory {
		      
        SSLContext sslContext = SSLContext.getInstance("TLS");
          
        public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // platform default trust managers
            sslContext.init(null, null, null);
        }
          
        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }
          
        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }
   
   
	/**
	 * Inner class, so instances are tied to an HttpTask. data holds the response body, a status
	 * message or an exception message, depending on code.
	 */
	public class HttpRsp {
		private int code;
		private String data;
		public int getCode() {
			return code;
		}
		public void setCode(int code) {
			this.code = code;
		}
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}

	}
}
