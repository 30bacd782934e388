/*
 * Turns each endpoint interface into a Retrofit-generated implementation and gives it to Hilt as
 * an application-wide singleton. Every provider takes the same Retrofit from RetrofitModule, so
 * each endpoint shares its base URL, the NetworkResponse call adapter, the Moshi converter and the
 * OkHttp client with its auth interceptor. Return types are inferred from retrofit.create, so each
 * binding is keyed by the interface type itself.
 */
package com.selberen.fsa.core.data.networking.di

import com.selberen.fsa.core.data.networking.api.AuthEndpoint
import com.selberen.fsa.core.data.networking.api.CustomerEndpoint
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint
import com.selberen.fsa.core.data.networking.api.EstimateEndpoint
import com.selberen.fsa.core.data.networking.api.FcmEndpoint
import com.selberen.fsa.core.data.networking.api.FsaUserEndpoint
import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint
import com.selberen.fsa.core.data.networking.api.InvoiceEndpoint
import com.selberen.fsa.core.data.networking.api.NotesEndpoint
import com.selberen.fsa.core.data.networking.api.PaymentEndpoint
import com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint
import com.selberen.fsa.core.data.networking.api.ScheduleItemEndpoint
import com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint
import com.selberen.fsa.core.data.networking.api.ServLocEndpoint
import com.selberen.fsa.core.data.networking.api.TechStatusEndpoint
import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint
import com.selberen.fsa.core.data.networking.api.WorkTypeEndpoint
import com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object EndpointsModule {
    /**
     * Singleton keeps one proxy per interface. The Retrofit builder does not turn on eager
     * validation, so a badly annotated method fails when it is first called, not when this
     * provider runs.
     */
    @Provides
    @Singleton
    fun provideFsaUserEndpoint(retrofit: Retrofit) = retrofit.create(FsaUserEndpoint::class.java)
    @Provides
    @Singleton
    fun provideScheduleItemEndpoint(retrofit: Retrofit) = retrofit.create(ScheduleItemEndpoint::class.java)
    @Provides
    @Singleton
    fun provideServLocEndpoint(retrofit: Retrofit) = retrofit.create(ServLocEndpoint::class.java)
    @Provides
    @Singleton
    fun provideWorkRequestEndpoint(retrofit: Retrofit) = retrofit.create(WorkRequestEndpoint::class.java)
    /**
     * Relative paths in WorkTypeItemEndpoint, such as api/v1/worktypeitems, are resolved against
     * the base URL set in providesRetrofit.
     */
    @Provides
    @Singleton
    fun provideWorkTypeItemEndpoint(retrofit: Retrofit) = retrofit.create(WorkTypeItemEndpoint::class.java)
    @Provides
    @Singleton
    fun provideCustomerEndpoint(retrofit: Retrofit) = retrofit.create(CustomerEndpoint::class.java)
    /**
     * Auth calls use the same client, so AuthTokenInterceptor also sees every AuthEndpoint
     * request.
     */
    @Provides
    @Singleton
    fun provideAuthNetworkEndpoint(retrofit: Retrofit) = retrofit.create(AuthEndpoint::class.java)
    @Provides
    @Singleton
    fun provideDatastoreEndpoint(retrofit: Retrofit) = retrofit.create(DatastoreEndpoint::class.java)
    @Provides
    @Singleton
    fun provideGpsLocationEndpoint(retrofit: Retrofit) = retrofit.create(GpsLocationEndpoint::class.java)
    @Provides
    @Singleton
    fun provideInvoiceEndpoint(retrofit: Retrofit) = retrofit.create(InvoiceEndpoint::class.java)
    @Provides
    @Singleton
    fun provideEstimateEndpoint(retrofit: Retrofit) = retrofit.create(EstimateEndpoint::class.java)
    /**
     * Same pattern as above, only wrapped across lines. Adding an endpoint means adding one more
     * provider like this with its interface class.
     */
    @Provides
    @Singleton
    fun provideScheduleItemWorkedHourEndpoint(retrofit: Retrofit) =
        retrofit.create(ScheduleItemWorkedHourEndpoint::class.java)
    @Provides
    @Singleton
    fun provideFcmEndpoint(retrofit: Retrofit) =
        retrofit.create(FcmEndpoint::class.java)
    @Provides
    @Singleton
    fun providePropertyClientEndpoint(retrofit: Retrofit) =
        retrofit.create(PropertyClientEndpoint::class.java)
    @Provides
    @Singleton
    fun provideNotesEndpoint(retrofit: Retrofit) =
        retrofit.create(NotesEndpoint::class.java)
    @Provides
    @Singleton
    fun provideWorkTypeEndpoint(retrofit: Retrofit) =
        retrofit.create(WorkTypeEndpoint::class.java)
    @Provides
    @Singleton
    fun providePaymentEndpoint(retrofit: Retrofit) =
        retrofit.create(PaymentEndpoint::class.java)
    /**
     * Providing the same interface in a second method would be reported by Dagger as a duplicate
     * binding when it builds the graph.
     */
    @Provides
    @Singleton
    fun provideTechStatusEndpoint(retrofit: Retrofit) =
        retrofit.create(TechStatusEndpoint::class.java)
}
