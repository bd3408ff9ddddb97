package com.bellalor.yubeitd.net.http;

import com.bellalor.yubeitd.util.URLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * http 网络访问简单封装
 */
public class HttpUtils {
	/** 网络请求超时时间 */
	public static final int HTTP_CONNECT_TIMEOUT = 25000;

	/** 网络访问编码格式 */
	public static final String ENCODING = "UTF-8";

	/**
	 * <p>
	 * Title: httpResultForString
	 * </p>
	 * <p>
	 * Description: 处理服务器返回结果
	 * </p>
	 * 
	 * @param response
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws UrlNotFoundException
	 * @throws HttpException
	 */
	private static String httpResultForString(HttpResponse response)
			throws ParseException, IOException, UrlNotFoundException,
			HttpException {
		String result = null;
		if (response != null) {
			int resultCode = response.getStatusLine().getStatusCode();
			switch (resultCode) {
			case HttpStatus.SC_OK:
				// get the response body as a String
				result = EntityUtils.toString(response.getEntity());
				break;
			case HttpStatus.SC_NOT_FOUND:
				// not found exception
				throw new UrlNotFoundException();
			default:
				// throw other exceptions
				throw new HttpException();
			}
		}
		return result;
	}

	/**
	 * <p>
	 * Title: httpResultForStream
	 * </p>
	 * <p>
	 * Description: 处理服务器返回结果
	 * </p>
	 * 
	 * @param response
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws UrlNotFoundException
	 * @throws HttpException
	 */
	private static InputStream httpResultForStream(HttpResponse response)
			throws ParseException, IOException, UrlNotFoundException,
			HttpException {
		InputStream result = null;
		if (response != null) {
			int resultCode = response.getStatusLine().getStatusCode();
			switch (resultCode) {
			case HttpStatus.SC_OK:
				// get the response body as an InputStream
				result = response.getEntity().getContent();
				break;
			case HttpStatus.SC_NOT_FOUND:
				// not found exception
				throw new UrlNotFoundException();
			default:
				// throw other exceptions
				throw new HttpException();
			}
		}
		return result;
	}

	/**
	 * @throws ParseException
	 * @throws IOException
	 * @throws UrlNotFoundException
	 * @throws HttpException
	 * @Title: doGetForStream
	 * @Description: 使用GET方式访问服务器
	 * @param host
	 * @param path
	 * @param params
	 * @param encoding
	 * @return
	 */
	public static InputStream doGetForStream(String host, String path,
			Map<String, String> params, String encoding) throws ParseException,
			IOException, UrlNotFoundException, HttpException {
		String url = URLUtil.getUrlString(host, path, params);
		HttpGet httpRequest = new HttpGet(url);
		HttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("charset", encoding);
		httpRequest.setParams(httpParams);
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_CONNECT_TIMEOUT);
		HttpResponse response = httpclient.execute(httpRequest);
		return httpResultForStream(response);
	}

	/**
	 * @throws ParseException
	 * @throws IOException
	 * @throws UrlNotFoundException
	 * @throws HttpException
	 * @Title: doGetForSting
	 * @Description: 使用GET方式访问服务器
	 * @param host
	 * @param path
	 * @param params
	 * @param encoding
	 * @return
	 */
	public static String doGetForSting(String host, String path,
			Map<String, String> params, String encoding) throws ParseException,
			IOException, UrlNotFoundException, HttpException {
		String url = URLUtil.getUrlString(host, path, params);
		HttpGet httpRequest = new HttpGet(url);
		HttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter("charset", encoding);
		httpRequest.setParams(httpParams);
		HttpClient httpclient = new DefaultHttpClient();
		try {
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_CONNECT_TIMEOUT);
			HttpResponse response = httpclient.execute(httpRequest);
			return httpResultForString(response);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * <p>
	 * Title: doPostForStream
	 * </p>
	 * <p>
	 * Description: 使用 POST 方式访问远程服务器
	 * </p>
	 * 
	 * @param host
	 * @param path
	 * @param params
	 * @param encoding
	 * @return InputStream 类型的返回信息
	 * @throws IOException
	 * @throws ParseException
	 * @throws UrlNotFoundException
	 * @throws HttpException
	 */
	public static InputStream doPostForStream(String host, String path,
			byte[] params, String encoding) throws ParseException,
			IOException, UrlNotFoundException, HttpException {
		List<NameValuePair> mParams = new ArrayList<NameValuePair>();
		if (params != null) {
			mParams.add(new BasicNameValuePair("param", new String(params,
					encoding)));
		}
		String url = URLUtil.getUrlString(host, path);
		// create HttpPost request
		HttpPost httpRequest = new HttpPost(url);
		// set parameters to HttpPost request
		if (mParams != null) {
			httpRequest.setEntity(new UrlEncodedFormEntity(mParams, encoding));
		}
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_CONNECT_TIMEOUT);
		HttpResponse response = httpclient.execute(httpRequest);
		return httpResultForStream(response);
	}

	/**
	 * @param host
	 * @param path
	 * @param params
	 * @param encoding
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws UrlNotFoundException
	 * @throws HttpException
	 * @Title: doPostForString
	 * @Description: 使用POST方式访问服务器
	 */
	public static String doPostForString(String host, String path,
			byte[] params, String encoding) throws ParseException,
			IOException, UrlNotFoundException, HttpException {
		List<NameValuePair> mParams = new ArrayList<NameValuePair>();
		if (params != null) {
			mParams.add(new BasicNameValuePair("param", new String(params,
					encoding)));
		}
		String url = URLUtil.getUrlString(host, path);
		// create HttpPost request
		HttpPost httpRequest = new HttpPost(url);
		// set parameters to HttpPost request
		if (mParams != null) {
			httpRequest.setEntity(new UrlEncodedFormEntity(mParams, encoding));
		}
		HttpClient httpclient = new DefaultHttpClient();
		try {
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_CONNECT_TIMEOUT);
			HttpResponse response = httpclient.execute(httpRequest);
			return httpResultForString(response);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * <p>
	 * Title: doPostForString
	 * </p>
	 * <p>
	 * Description: 使用POST方式访问服务器
	 * </p>
	 * 
	 * @param host
	 * @param path
	 * @param params
	 * @param encoding
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws UrlNotFoundException
	 * @throws HttpException
	 */
	public static String doPostForString(String host, String path,
			List<NameValuePair> params, String encoding) throws ParseException,
			IOException, UrlNotFoundException, HttpException {
		String url = URLUtil.getUrlString(host, path);
		// create HttpPost request
		HttpPost httpRequest = new HttpPost(url);
		httpRequest.addHeader("charset", encoding);
		// set parameters to HttpPost request
		if (params != null) {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, encoding));
		}
		HttpClient httpclient = new DefaultHttpClient();
		try {
			httpclient.getParams().setParameter("charset", encoding);
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_CONNECT_TIMEOUT);
			HttpResponse response = httpclient.execute(httpRequest);

			return httpResultForString(response);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}

	public void doPostFor(String url, List<NameValuePair> nameValuePairs) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		HttpPost httpPost = new HttpPost(url);
	}
}
