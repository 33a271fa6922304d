/*
 * Tracks the service ids chosen for a local while it is edited, shared through the mutable
 * companion instance. loadServiceIds records the ids the local already had. removeService drops an
 * id from serviceList and, if it was one of those, queues it in removedServiceIds, and addService
 * undoes that queueing. LocalSaver reads removedServiceIds to send remove_service_ids on edit.
 */
package com.soltelin.gaffl.locals.services

import android.util.Log
import com.soltelin.gaffl.home.model.Service

class LocalServiceList {
    private val allServiceIds = ArrayList<Int>()
    private var serviceIdsText: String = ""
    val serviceList = ArrayList<Int>()
    val removedServiceIds = ArrayList<Int>()

    companion object {
        // Replacing it starts a fresh empty list, and LocalSaver reads whichever object is current
        // at save time.
        var instance = LocalServiceList()
    }


    val serviceCount: Int
        get() = serviceList.size

    private fun containsService(serviceId: Int): Boolean {
        if (serviceList.size == 0) return false
        for (item in serviceList) {
            if (item == serviceId) return true
        }
        return false
    }

    /**
     * With loaded ids [1, 2], removeService(2) then addService(2) leaves removedServiceIds empty
     * and 2 back in serviceList once, without a duplicate.
     */
    fun addService(serviceId: Int) {
        if (removedServiceIds.contains(serviceId)) {
            Log.d("ANDROID", "removed service id in remList: $serviceId")
            removedServiceIds.removeAt(removedServiceIds.indexOf(serviceId))
        }
        if (!containsService(serviceId)) {
            Log.d("ANDROID", "added to the serviceList : $serviceId")
            serviceList.add(serviceId)
        }
    }

    fun updateServiceText() {
        serviceIdsText = ""
        for (i in 0 until serviceList.size) {
            // [4, 9, 12] gives "4,9,12", and an empty list leaves an empty string.
            serviceIdsText =
                if (i == 0) serviceList[i].toString() else serviceIdsText + "," + serviceList[i]
        }
        println(serviceIdsText)
    }

    fun removeService(serviceId: Int) {
        if (allServiceIds.contains(serviceId)) {
            Log.d("ANDROID", "added service id in remList: $serviceId")
            if (!removedServiceIds.contains(serviceId)) removedServiceIds.add(serviceId)
        }
        var index = 0
        for (item in serviceList) {
            if (item == serviceId) {
                Log.d("ANDROID", "removed from the serviceList : $serviceId")
                serviceList.removeAt(index)
                // Stopping here also avoids advancing the iterator after removeAt, which would
                // throw ConcurrentModificationException.
                break
            }
            ++index
        }
    }

    fun loadServiceIds(allServices: ArrayList<Service>){
        for(service in allServices){
            // Appends without clearing, so repeated loads accumulate duplicates; the contains
            // checks in removeService are unaffected.
            allServiceIds.add(service.id)
        }
    }

    }
