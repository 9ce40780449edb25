/*
 * Runs an HTTP download on an AsyncTask and reports the bytes or an error code on the UI thread.
 * The background step wraps the subclass's buildRequest in a BinaryTaskRequest, whose executor
 * reads the body into memory. The result object carries data and status to handleResult, which
 * then calls onSuccess or onError.
 */
package unnamed;

import android.os.AsyncTask;

import com.qihoo360.accounts.api.http.HttpRequestException;

public abstract class BinaryDownloadTask
extends AsyncTask<Void, Integer, BinaryTaskResult>
{
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // onStart runs here on the UI thread, before the background work begins.
        onStart();
    }

    @Override
    protected BinaryTaskResult doInBackground(Void... params)
    {
        return fetchBytes(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(BinaryTaskResult binaryTaskResult)
    {
        handleResult(binaryTaskResult);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    protected void onStart() {}

    protected BinaryTaskResult fetchBytes(Void... params)
    {
        BinaryTaskResult result = new BinaryTaskResult();
        try
        {
            BinaryTaskRequest request = new BinaryTaskRequest(this);
            byte[] data = request.execute();
            result.data = data;
        }
        catch (HttpRequestException e)
        {
            // HTTP failures carry their own code into status and any other exception sets 0; a run
            // without an exception keeps the default status 1.
            result.status = e.getErrorCode();
        }
        catch (Exception e)
        {
            result.status = 0;
        }
        return result;
    }

    protected void updateProgress(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    protected void handleResult(BinaryTaskResult binaryTaskResult)
    {
        super.onPostExecute(binaryTaskResult);
        if (binaryTaskResult.status == 1) {
            // data can be null with status 1 if the body was too large to buffer.
            onSuccess(binaryTaskResult.data);
        } else {
            onError(binaryTaskResult.status);
        }
    }

    public abstract HttpCall buildRequest();

    public abstract void onError(int err);

    protected abstract void onSuccess(byte[] data);
}
