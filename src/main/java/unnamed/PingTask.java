/*
 * Probes a fixed list of web API endpoints with HTTP POST and writes a text report named
 * webapi_ping.txt into the output directory. run optionally swaps each URL's host for the
 * diagnosis_ping_host property, calls pingUrl for each URL in list order and joins the per-URL
 * reports. pingUrl records the status code and non-empty body lines, and on a network error keeps
 * only what it had gathered before the failure.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

class PingTask implements Collector {

    // api 列表
    private static final String[] urls = new String[]{
            "http://api.example/smscode/index.php",
            "http://data.example/get_traffic_weibo.php",
            "http://api.example/parsesms_v2/index.php",
            "http://data.example/apinfo.php",
            "http://stats.example/apinfo_unicom.php",
            "http://api.example/unicomvalidate/index.php",
            "http://data.example/trafficinfo.php"
    };

    /**
     * 输出目录
     */
    private final File outputDir;

    /**
     * ping task
     * ping任务
     * @param outputDir
     */
    PingTask(String outputDir) {
        this.outputDir = new File(outputDir);
    }

    /**
     * 执行ping
     */
    @Override
    public void run() {
        // 准备输出目录
        AppPaths.ensureDirectory(this.outputDir);

        StringBuilder sbuilder = new StringBuilder();
        // 循环ping
        String host = ConfigProperties.getProperty(AppContextHolder.appContext, "diagnosis_ping_host", null);
        for (String url : urls) {
            url = host == null ? url : url.replaceFirst("//[^/]+", "//" + host);
            // Each report is followed by two newlines, so blocks are separated by a blank line.
            sbuilder.append(pingUrl(url)).append("\n\n");
        }
        // 结果写入文件
        try {
            // Write errors are caught and ignored, and run returns normally either way.
            FileUtil2.writeTextToFile(this.outputDir.getAbsolutePath() + "/webapi_ping.txt",
                    sbuilder.toString());
        } catch (Exception e) {
        }
    }

    /**
     * ping the url
     * 执行ping动作
     * @param url
     * @return
     */
    private String pingUrl(String url) {
        // The report starts with the URL before any request, so a failed endpoint still appears as
        // a header line without a status.
        StringBuffer sBuffer = new StringBuffer("Ping: " + url + "\n");
        BufferedReader br = null;
        HttpClient httpClient = null;
        try {
            // A new client is created for each URL, with connect and socket read timeouts of 5000
            // ms, so a silent host ends in an exception rather than blocking the loop.
            httpClient = new DefaultHttpClient();
            // 配置连接参数
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, 5000);
            // http内容执行
            HttpResponse httpResponse = httpClient.execute(new HttpPost(url));
            // 获取返回码
            sBuffer.append("\t")
                    .append("StatusCode\t:"
                            + httpResponse.getStatusLine().getStatusCode())
                    .append("\n");
            // Body lines are appended without newlines, each prefixed by two tabs, so the whole
            // body appears on a single line of the report.
            sBuffer.append("\t").append("Content\t:\n");
            // 创建缓冲输入流
            br = new BufferedReader(new InputStreamReader(httpResponse
                    .getEntity().getContent()));
            String str = "";
            while ((str = br.readLine()) != null) {
                if (!str.equals(""))
                    sBuffer.append("\t\t").append(str);
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } finally {
            try {
                // The reader is closed and the client's connections are shut down. An exception keeps
                // whatever was appended before it in the result.
                if (br != null)
                    br.close();
            } catch (Exception e1) {
            }
            // A client is created per URL, so its connection manager is shut down here to release
            // that client's connections.
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
        return sBuffer.toString();
    }
}
