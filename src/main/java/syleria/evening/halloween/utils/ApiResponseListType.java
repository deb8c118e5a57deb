/*
 * Subclassing TypeToken keeps ArrayList<ApiResponseModel> intact at runtime for Gson.
 */
package syleria.evening.halloween.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import syleria.evening.halloween.model.ApiResponseModel;

class ApiResponseListType extends TypeToken<ArrayList<ApiResponseModel>> {
}
