/*
 * Turns the base HTTP call into a POST whose body is the form-encoded parameter list, using the
 * request's charset.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

public class HttpPostRequest
  extends HttpRequest
{
  protected List formParams = null;

  public HttpPostRequest() {}

  public HttpPostRequest(List headerNames) {
      super(headerNames);
  }

  public void setFormParams(List formParams) {
    this.formParams = formParams;
  }

  @Override
  protected HttpRequestBase createRequestBase() throws UnsupportedEncodingException {
    HttpPost post = new HttpPost(this.uri);
    // Without parameters the POST has no body. An UnsupportedEncodingException from the charset
    // reaches doRequest and is reported there as error 20107.
    if (this.formParams != null) {
      UrlEncodedFormEntity entity = new UrlEncodedFormEntity(this.formParams, getCharset());
      post.setEntity(entity);
    }
    return post;
  }
}
