package app.adapters;

import http.ApiClient;
import http.QueryParams;
import http.ResponseCallback;

// Requests the trending GIFs from Giphy, starting at the given offset.
public class GiphyTrendingClient extends ApiClient {
    public void fetchTrending(int offset, ResponseCallback handler) {
        QueryParams params = new QueryParams();
        params.put("api_key", "YOUR_GIPHY_API_KEY");
        // The offset is sent as decimal text and selects where the trending list starts.
        params.put("offset", "" + offset);
        super.get("http://api.giphy.com/v1/gifs/trending", params, handler);
    }
}
