/*
 * Error reply that carries only an error number, with an items list for the caller to fill.
 */
package unnamed;

import java.util.List;

public class ListResponse extends BaseResponse
{
    public List items;

    public ListResponse(int errno)
    {
        this.errno = errno;
    }
}
