// Stand-in for com.haroldadmin:NetworkResponseAdapter (v5 API shape). That library is not served by
// the package registry reachable here, so this file provides only the call adapter the app installs
// in RetrofitModule, written from the app's endpoint declarations.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

private typealias AnyNetworkResponse = NetworkResponse<Any?, Any?>

/**
 * Lets endpoint functions return [NetworkResponse]:
 * - `suspend fun x(): NetworkResponse<S, E>` (Retrofit asks for `Call<NetworkResponse<S, E>>`);
 * - `fun x(): NetworkResponse<S, E>` (not suspending), which runs the call on the calling thread.
 *
 * Retrofit is asked for the raw [ResponseBody]; the body is converted here, so that a body that
 * cannot be converted is told apart from a network failure.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        return when (getRawType(returnType)) {
            Call::class.java -> {
                if (returnType !is ParameterizedType) return null
                val responseType = getParameterUpperBound(0, returnType)
                if (getRawType(responseType) != NetworkResponse::class.java) return null
                SuspendAdapter(bodyConverters(responseType, annotations, retrofit))
            }

            NetworkResponse::class.java ->
                BlockingAdapter(bodyConverters(returnType, annotations, retrofit))

            else -> null
        }
    }

    private fun bodyConverters(
        responseType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): BodyConverters {
        require(responseType is ParameterizedType) {
            "NetworkResponse must be parameterized as NetworkResponse<S, E>"
        }
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val successConverter =
            if (successType == Unit::class.java) null
            else retrofit.responseBodyConverter<Any?>(successType, annotations)
        val errorConverter = retrofit.responseBodyConverter<Any?>(errorType, annotations)
        return BodyConverters(successConverter, errorConverter)
    }
}

private class SuspendAdapter(
    private val converters: BodyConverters,
) : CallAdapter<ResponseBody, Call<AnyNetworkResponse>> {

    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): Call<AnyNetworkResponse> =
        NetworkResponseCall(call, converters)
}

private class BlockingAdapter(
    private val converters: BodyConverters,
) : CallAdapter<ResponseBody, AnyNetworkResponse> {

    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): AnyNetworkResponse = converters.execute(call)
}

/**
 * Turns the outcome of the underlying call into a [NetworkResponse].
 *
 * @param successConverter converts a 2xx body; null when S is `Unit`.
 * @param errorConverter converts a non-2xx body to E.
 */
private class BodyConverters(
    private val successConverter: Converter<ResponseBody, Any?>?,
    private val errorConverter: Converter<ResponseBody, Any?>,
) {

    fun execute(call: Call<ResponseBody>): AnyNetworkResponse {
        val response = try {
            call.execute()
        } catch (e: Exception) {
            return failure(e)
        }
        return fromResponse(response)
    }

    fun fromResponse(response: Response<ResponseBody>): AnyNetworkResponse =
        if (response.isSuccessful) success(response) else serverError(response)

    fun failure(error: Throwable): AnyNetworkResponse =
        if (error is IOException) {
            NetworkResponse.NetworkError<Any?, Any?>(error)
        } else {
            NetworkResponse.UnknownError<Any?, Any?>(error, null)
        }

    private fun success(response: Response<ResponseBody>): AnyNetworkResponse {
        // Retrofit gives a null body for 204 and 205.
        val body = response.body()
        try {
            val value: Any = when {
                successConverter == null -> Unit
                body == null || body.contentLength() == 0L ->
                    throw IllegalStateException("Empty ${response.code()} body for a non-Unit success type")
                else -> successConverter.convert(body)
                    ?: throw IllegalStateException("The ${response.code()} body converted to null")
            }
            return NetworkResponse.Success<Any?, Any?>(value, Response.success(value, response.raw()))
        } catch (e: Exception) {
            return NetworkResponse.UnknownError<Any?, Any?>(e, response)
        } finally {
            body?.close()
        }
    }

    private fun serverError(response: Response<ResponseBody>): AnyNetworkResponse {
        val errorBody = response.errorBody()
        val converted = try {
            if (errorBody == null || errorBody.contentLength() == 0L) null else errorConverter.convert(errorBody)
        } catch (e: Exception) {
            null
        } finally {
            errorBody?.close()
        }
        return NetworkResponse.ServerError<Any?, Any?>(converted, response)
    }
}

/** Wraps the Retrofit call so that it always completes with a [NetworkResponse], never a failure. */
private class NetworkResponseCall(
    private val delegate: Call<ResponseBody>,
    private val converters: BodyConverters,
) : Call<AnyNetworkResponse> {

    override fun enqueue(callback: Callback<AnyNetworkResponse>) {
        delegate.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                callback.onResponse(
                    this@NetworkResponseCall,
                    Response.success(converters.fromResponse(response)),
                )
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onResponse(this@NetworkResponseCall, Response.success(converters.failure(t)))
            }
        })
    }

    override fun execute(): Response<AnyNetworkResponse> = Response.success(converters.execute(delegate))

    override fun clone(): Call<AnyNetworkResponse> = NetworkResponseCall(delegate.clone(), converters)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
