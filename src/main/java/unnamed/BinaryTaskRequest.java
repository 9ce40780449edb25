/*
 * Adapts a BinaryDownloadTask to RequestExecutor, so that the executor's createRequest returns the
 * HttpCall the task builds.
 */
package unnamed;

class BinaryTaskRequest
extends RequestExecutor
{
    final BinaryDownloadTask task;

    BinaryTaskRequest(BinaryDownloadTask binaryDownloadTask)
    {
        this.task = binaryDownloadTask;
    }

    @Override
    public HttpCall createRequest()
    {
        return this.task.buildRequest();
    }
}
