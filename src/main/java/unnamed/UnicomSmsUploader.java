/*
 * Sends an SMS body with device details to a configured endpoint and returns the decrypted reply.
 * buildRequestJson supplies the hashed device id, version fields and IMSI. uploadSmsBody adds the
 * body, DES-encrypts the JSON with encpwd, and signs the URL with a token derived from the
 * ciphertext's MD5. It then posts the request, Base64-decodes the response and decrypts it.
 * Failures are logged by code and lead to a null result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugins.main.IAppConfig;
import com.qihoo360.plugins.main.IHttpEngine;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.json.JSONObject;

public class UnicomSmsUploader {

	private static final String encpwd = "YOUR_KEY";

	/**
	 * Any exception while collecting fields is logged and returns null instead of a partial
	 * object.
	 */
	private static JSONObject buildRequestJson(Context context, int sim) {
		try {
			JSONObject json = new JSONObject();

			String mid = DeviceInfo.getDeviceId(context);
			// An empty device id is replaced by "u0" before hashing, so the hash is taken over a
			// fixed fallback.
			if (TextUtils.isEmpty(mid)) {
				mid = "u0";
			}
			mid = CryptoUtils.md5String(mid);

			json.put("mid", mid);
			json.put("uiver", Integer.toString(NetTrafficPlugin
					.getInstance().getAppEnv().UIVERSION()));
			json.put("myver", NetTrafficPlugin.getInstance().getAppEnv().APP_VERSION());
			json.put("system", "android");
			json.put("imsi", DeviceInfo.getImsi(context, sim));

			return json;
		} catch (Exception e) {
			if (LogFacade.isEnabled())
				LogFacade.log("305-008");
		}

		return null;
	}

	public static String uploadSmsBody(Context context, int sim, String smsBody) {

		try {
			// A null result from buildRequestJson makes the next put throw, and the outer catch
			// turns that into null.
			JSONObject requestJson = buildRequestJson(context, sim);
			requestJson.put("smsbody", smsBody);

			IAppConfig appConfig = NetTrafficPlugin.getInstance()
					.getAppConfig(context);

			HttpEntity httpEntity = null;
			HttpClient httpClient = null;
			ByteArrayOutputStream os = null;

			String decryptedData = null;

			try {
				byte[] postData = CryptoUtils.desEncryptBytes(
						requestJson.toString(), encpwd);
				String url = null;
				if (!TextUtils.isEmpty(Arrays.toString(postData))) {
					// With no configured base URL the method returns null before any network call.
					// The appended token is the signature built from the hex MD5 of the encrypted
					// bytes.
					String baseUrl = appConfig.get("unicomanalysis", "request");
					if (baseUrl != null) {
						String md5 = CryptoUtils.md5Hex(postData);
						md5 = NetworkUtils.buildSignature(md5);
						if (!TextUtils.isEmpty(md5)) {
							url = baseUrl + "?token=" + md5;

						}
					} else {
						return null;
					}
				}

				IHttpEngine httpEngine = NetTrafficPlugin.getInstance()
						.getHttpEngine();
				httpClient = httpEngine.createHttpClient(httpEngine
						.getCurrentProxy(context));

				os = new ByteArrayOutputStream();
				long responseLen = 0L;
				// The response body is collected into os, and only a positive length leads to
				// decoding.
				responseLen = NetTrafficPlugin.getInstance().getHttpEngine()
						.PostForm(httpClient, url, postData, os, null);

				if (responseLen > 0 && os != null) {
					// The reply is read as Base64 text, decoded, then DES-decrypted with the bytes
					// of the same key used for the request.
					byte[] base64 = Base64.decodeBase64(os.toString()
							.getBytes());
					decryptedData = CryptoUtils.desDecryptBytes(base64,
							encpwd.getBytes());
					if (decryptedData.startsWith("\ufeff"))// 去除 字节样式顺序标记
					{
						decryptedData = decryptedData.substring(1);
					}
				}

			} catch (Exception e) {
				if (LogFacade.isEnabled()) {
					LogFacade.log("305-009");
				}
			} finally {

				// Cleanup runs on success and failure alike: it shuts down the client's connection
				// manager and closes the buffer, and cleanup errors are logged separately.
				try {
					if (httpEntity != null) {
						httpEntity.consumeContent();
					}
					if (httpClient != null) {
						httpClient.getConnectionManager().shutdown();
					}
					if (os != null) {
						os.close();
					}
				} catch (Exception e) {
					if (LogFacade.isEnabled()) {
						LogFacade.log("305-015");
					}
				}

			}
			return decryptedData;
		} catch (Exception e) {
			if (LogFacade.isEnabled()) {
				LogFacade.log("305-010");
			}
		}

		return null;
	}
}
