/*
 * Retrofit interface declaring a GET request to api/pincode/{PINCODE}, with the reply converted to
 * Offices.
 */
package dorvanex.postaloffices;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PostalAPI {
    @GET("api/pincode/{PINCODE}")
    Call<Offices> getPostOffice(@Path("PINCODE") String pincode);
}
