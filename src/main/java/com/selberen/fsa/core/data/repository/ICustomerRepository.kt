/*
 * Binds the generic sync contract to customers: requests go out as CustomerRequestDto and results
 * come back as Customer.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.CustomerRequestDto

interface ICustomerRepository :
        ISyncRepository<CustomerRequestDto, Customer>
