/*
 * Lets TextResponse get its HttpCall from the owning StringDownloadTask's buildRequest.
 */
package unnamed;

class StringTaskRequest extends TextResponse
{
    final StringDownloadTask task;

    StringTaskRequest(StringDownloadTask stringDownloadTask)
    {
        this.task = stringDownloadTask;
    }

    @Override
    public HttpCall createRequest()
    {
        return this.task.buildRequest();
    }
}
