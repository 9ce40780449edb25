/*
 * Runs an HTTP request on an AsyncTask, reads the reply as text and reports it on the UI thread.
 * The background step builds a StringTaskRequest that calls back to the subclass's buildRequest
 * and passes the text through processResult. It repeats the request once on one specific error
 * reply. handleResult then calls onSuccess or onError, depending on the status.
 */
package unnamed;

import android.os.AsyncTask;

import com.qihoo360.accounts.api.http.HttpRequestException;

import java.io.IOException;

public abstract class StringDownloadTask
extends AsyncTask<Void, Integer, StringTaskResult>
{
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected StringTaskResult doInBackground(Void... params)
    {
        return fetchString(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(StringTaskResult stringTaskResult)
    {
        handleResult(stringTaskResult);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    protected void onStart() {}

    protected StringTaskResult fetchString(Void... params)
    {
        StringTaskResult result = new StringTaskResult();
        TextResponse request = new StringTaskRequest(this);
        try
        {
            // Unlike BinaryDownloadTask, onStart is called here on the background thread, and
            // again before the retry.
            onStart();
            result.data = request.readText();
            // processResult runs before the retry check, so an override that rewrites the text
            // changes what the check sees.
            result.data = processResult(result.data);
            // Retry once when the server reports an RSA decryption error
            if ("{\"errno\":\"1021001\",\"errmsg\":\"RSA解密错误\"}".equals(result.data))
            {
                onStart();
                // A second matching reply is not retried; its text replaces the first.
                result.data = request.readText();
                result.data = processResult(result.data);
            }
        }
        catch (IOException e)
        {
            // IOException gives status 0 and HttpRequestException gives its own code; other
            // exceptions are not caught here.
            result.status = 0;
        }
        catch (HttpRequestException e)
        {
            result.status = e.getErrorCode();
        }
        return result;
    }

    protected String processResult(String result)
    {
        return result;
    }

    protected void updateProgress(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    protected void handleResult(StringTaskResult stringTaskResult)
    {
        super.onPostExecute(stringTaskResult);
        if (stringTaskResult.status == 1) {
            onSuccess(stringTaskResult.data);
        } else {
            onError(stringTaskResult.status);
        }
    }

    public abstract HttpCall buildRequest();

    public abstract void onError(int err);

    protected abstract void onSuccess(String str);
}
