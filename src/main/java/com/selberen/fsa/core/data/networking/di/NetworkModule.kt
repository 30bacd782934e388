/*
 * Maps each repository interface to its concrete class for Hilt, so code that injects an
 * I-prefixed interface gets the matching implementation. As an interface module with abstract
 * @Binds methods, it creates nothing itself. Dagger builds each concrete class through that
 * class's own injectable constructor and only aliases it to the interface. @Singleton on every
 * binding means one instance per SingletonComponent, shared by all injection sites.
 */
package com.selberen.fsa.core.data.networking.di

import com.selberen.fsa.core.data.repository.AppNotificationRepository
import com.selberen.fsa.core.data.repository.AuthNetworkRepository
import com.selberen.fsa.core.data.repository.CustomerRepository
import com.selberen.fsa.core.data.repository.DatastoreRepository
import com.selberen.fsa.core.data.repository.EstimateRepository
import com.selberen.fsa.core.data.repository.FcmRepository
import com.selberen.fsa.core.data.repository.FsaUserNetworkRepository
import com.selberen.fsa.core.data.repository.GpsLocationRepository
import com.selberen.fsa.core.data.repository.IAppNotificationRepository
import com.selberen.fsa.core.data.repository.IAuthNetworkRepository
import com.selberen.fsa.core.data.repository.ICustomerRepository
import com.selberen.fsa.core.data.repository.IDatastoreRepository
import com.selberen.fsa.core.data.repository.IEstimateRepository
import com.selberen.fsa.core.data.repository.IFcmNetworkRepository
import com.selberen.fsa.core.data.repository.IFsaUserNetworkRepository
import com.selberen.fsa.core.data.repository.IGpsLocationRepository
import com.selberen.fsa.core.data.repository.IInvoiceRepository
import com.selberen.fsa.core.data.repository.INoteRepository
import com.selberen.fsa.core.data.repository.IPaymentRepository
import com.selberen.fsa.core.data.repository.IPropertyClientRepository
import com.selberen.fsa.core.data.repository.IScheduleItemRepository
import com.selberen.fsa.core.data.repository.IScheduleItemWorkedHourRepository
import com.selberen.fsa.core.data.repository.IServLocRepository
import com.selberen.fsa.core.data.repository.ITechStatusRepository
import com.selberen.fsa.core.data.repository.IWorkRequestRepository
import com.selberen.fsa.core.data.repository.IWorkTypeItemRepository
import com.selberen.fsa.core.data.repository.IWorkTypeRepository
import com.selberen.fsa.core.data.repository.InvoiceRepository
import com.selberen.fsa.core.data.repository.NoteRepository
import com.selberen.fsa.core.data.repository.PaymentRepository
import com.selberen.fsa.core.data.repository.PropertyClientRepository
import com.selberen.fsa.core.data.repository.ScheduleItemRepository
import com.selberen.fsa.core.data.repository.ScheduleItemWorkedHourRepository
import com.selberen.fsa.core.data.repository.ServLocRepository
import com.selberen.fsa.core.data.repository.TechStatusRepository
import com.selberen.fsa.core.data.repository.WorkRequestRepository
import com.selberen.fsa.core.data.repository.WorkTypeItemRepository
import com.selberen.fsa.core.data.repository.WorkTypeRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface NetworkModule {
    /**
     * Dagger ignores the method name. The parameter type picks the implementation and the return
     * type is the key consumers inject, so the implementation must be a subtype of that interface.
     */
    @Singleton
    @Binds
    fun bindIFsaUserNetworkRepository(fsaUserNetworkRepository: FsaUserNetworkRepository): IFsaUserNetworkRepository

    @Singleton
    @Binds
    fun bindIScheduleItemNetworkRepository(scheduleItemRepository: ScheduleItemRepository): IScheduleItemRepository

    @Singleton
    @Binds
    fun bindIServLocNetworkRepository(servLocRepository: ServLocRepository): IServLocRepository

    @Singleton
    @Binds
    fun bindIWorkRequestNetworkRepository(workRequestRepository: WorkRequestRepository): IWorkRequestRepository

    @Singleton
    @Binds
    fun bindIWorkTypeItemNetworkRepository(workTypeItemRepository: WorkTypeItemRepository): IWorkTypeItemRepository

    @Singleton
    @Binds
    fun bindICustomerNetworkRepository(customerRepository: CustomerRepository): ICustomerRepository

    /**
     * RetrofitModule asks for this interface as a Provider for UserSessionManager. The
     * AuthNetworkRepository instance is therefore obtained only when get() is called on it, and it
     * is then this same singleton.
     */
    @Singleton
    @Binds
    fun bindIAuthNetworkRepository(authNetworkRepository: AuthNetworkRepository): IAuthNetworkRepository

    @Singleton
    @Binds
    fun bindIDatastoreItemNetworkRepository(datastoreItemRepository: DatastoreRepository): IDatastoreRepository

    @Singleton
    @Binds
    fun bindIGpsLocationNetworkRepository(gpsLocationRepository: GpsLocationRepository): IGpsLocationRepository

    @Singleton
    @Binds
    fun bindIInvoiceNetworkRepository(invoiceRepository: InvoiceRepository): IInvoiceRepository

    @Singleton
    @Binds
    fun bindIEstimateNetworkRepository(estimateRepository: EstimateRepository): IEstimateRepository

    @Singleton
    @Binds
    fun bindIScheduleItemWorkedHourRepository(scheduleItemWorkedHourRepository: ScheduleItemWorkedHourRepository): IScheduleItemWorkedHourRepository

    /**
     * The interface and class names differ here, but only the types in the signature matter.
     * Renaming either side means updating this signature to keep the binding.
     */
    @Singleton
    @Binds
    fun bindIFcmRepository(fcmRepository: FcmRepository): IFcmNetworkRepository
    @Singleton
    @Binds
    fun bindIPropertyClientRepository(propertyClientRepository: PropertyClientRepository):IPropertyClientRepository
    /**
     * Binding the same interface again in another method or module would make Dagger fail with a
     * duplicate binding.
     */
    @Singleton
    @Binds
    fun bindIAppNotificationRepository(appNotificationRepository: AppNotificationRepository): IAppNotificationRepository
    @Singleton
    @Binds
    fun bindINoteRepository(noteRepository: NoteRepository): INoteRepository
    @Singleton
    @Binds
    fun bindIWorkTypeRepository(workTypeRepository: WorkTypeRepository): IWorkTypeRepository
    @Singleton
    @Binds
    fun bindIPaymentRepository(paymentRepository: PaymentRepository): IPaymentRepository
    /**
     * Removing any binding leaves every injection of that interface unresolved, and Dagger reports
     * this when compiling the graph.
     */
    @Singleton
    @Binds
    fun bindITechStatusRepository(techStatusRepository: TechStatusRepository): ITechStatusRepository
}
