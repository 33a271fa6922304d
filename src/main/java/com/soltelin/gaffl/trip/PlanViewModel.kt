package com.soltelin.gaffl.trip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soltelin.gaffl.ai.model.Trip
import com.soltelin.gaffl.home.view.tripcreate.model.TripEdit
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.trip.data.DraftPreferenceKeys
import com.soltelin.gaffl.trip.data.PreferenceDataStoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the draft trip's fields in the preference helper under DraftPreferenceKeys. Only the
 * message and trip edit are held in memory, so only those two are lost when this ViewModel is
 * cleared.
 */
class PlanViewModel(
    private var repository: TripValidator,
) : ViewModel() {
    /**
     * The context comes from the app-wide holder rather than the constructor, so the only
     * constructor argument is the validator.
     */
    private val preferenceHelper = PreferenceDataStoreHelper(context = MyApp.instance)
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Empty)
    private val uiState: StateFlow<UiState> = mutableUiState
    private val mutableTripEdit = MutableLiveData<TripEdit>()
    private val tripEdit: LiveData<TripEdit> = mutableTripEdit
    private val mutableMessage = MutableLiveData<String>()
    private val message: LiveData<String> = mutableMessage
    /**
     * No method in this class assigns this. Its value changes only through the object that
     * getMutableCompleted hands out.
     */
    private val mutableCompleted = MutableLiveData<Boolean>()



    private fun createTrip(trip: Trip) {
        CoroutineScope(Dispatchers.Main).launch {
            // Call service to create a trip
            repository.validate(trip)

            // Notify that trip is created
            mutableUiState.value = UiState.Success
        }
    }

    fun getPlaceId(): String{
        var id = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.placeIdKey, "").collect {
                id = it
            }
        }
        return id
    }

    fun getPlanId(): Int{
        var planId = 0
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.planIdKey, 0).collect {
                planId = it
            }
        }
        return planId
    }

    fun getStartDate(): String{
        var date = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.startDateKey, "").collect {
                date = it
            }
        }
        return date
    }

    /**
     * Null until setTripData has been called on this instance, because a new MutableLiveData holds
     * no value.
     */
    fun getMessage(): String? {
        return message.value
    }

    /**
     * Returns the mutable holder itself, so a caller can both set and observe completion through
     * the same object.
     */
    fun getMutableCompleted(): MutableLiveData<Boolean> {
        return mutableCompleted
    }

    /**
     * Null until saveTripEdit stores an edit, and null again after saveTripEdit(null).
     */
    fun getTripEdit(): TripEdit? {
        return tripEdit.value
    }

    fun getTripTitle(): String{
        var text = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.titleKey, "").collect {
                text = it
            }
        }
        return text
    }

    fun getTripType(): String{
        var type = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.typeKey, "").collect {
                type = it
            }
        }
        return type
    }

    fun isUpdate(): Boolean {
        var isUpdate = false
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.updateKey, false).collect {
                isUpdate = it
            }
        }
        return isUpdate
    }

    /**
     * Every setter below launches its own coroutine in viewModelScope and returns before the write
     * finishes. Two setters called in a row are two separate writes, not one atomic update. A
     * write that has not run when the ViewModel is cleared is cancelled along with the scope.
     */
    fun setCompletedStep(step: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.stepKey, step)
        }
    }

    /**
     * The flexibility flag is stored as a String, not a Boolean, so readers must use the same
     * String key type.
     */
    fun setDateFlexible(flexible: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.dateFlexibleKey, flexible)
        }
    }

    fun setDescription(description: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.descriptionKey, description)
        }
    }

    fun setDestination(destination: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.destinationKey, destination)
        }
    }

    /**
     * Coordinates are stored as the given text and never parsed here, so an empty or malformed
     * value is saved unchanged.
     */
    fun setDestinationLat(lat: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.destinationLatKey, lat)
        }
    }

    fun setDestinationLon(lon: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.destinationLonKey, lon)
        }
    }

    /**
     * Stored as an Int under its own key, separate from the plan id that setPlanId writes.
     */
    fun setDraftId(draftId: Int){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.draftIdKey, draftId)
        }
    }

    fun setEndDate(date: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.endDateKey, date)
        }
    }

    /**
     * Stored as a Boolean, unlike the flexibility flag, so this key must be read with a Boolean
     * default.
     */
    fun setIsOtherDestination(isOtherDestination: Boolean){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.isOtherDestinationKey, isOtherDestination)
        }
    }

    fun setMeetupLat(lat: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.meetupLatKey, lat)
        }
    }

    fun setMeetupLong(lng: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.meetupLonKey, lng)
        }
    }

    fun setMeetupPoint(meetupPoint: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.meetupKey, meetupPoint)
        }
    }

    fun setOriginLat(lat: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.originLatKey, lat)
        }
    }

    fun setOriginLocation(location: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.originLocationKey, location)
        }
    }

    fun setOriginLong(lon: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.originLonKey, lon)
        }
    }

    fun setOriginPlaceId(originPlaceId: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.originPlaceIdKey, originPlaceId)
        }
    }

    fun setOtherDestination(destination: String){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.otherDestinationKey, destination)
        }
    }

    fun setOverviewInfo(isOverview: Boolean){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.overviewKey, isOverview)
        }
    }

    fun setPlaceId(id: String) {
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.placeIdKey, id)
        }
    }

    fun setPlanId(planId: Int) {
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.planIdKey, planId)
        }
    }

    fun setStartDate(date: String) {
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.startDateKey, date)
        }
    }

    fun setTitle(title: String) {
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.titleKey, title)
        }
    }

    /**
     * Assigning value directly means this must be called on the main thread; LiveData throws when
     * value is set from any other thread.
     */
    fun setTripData(data: String) {
        mutableMessage.value = data
    }

    /**
     * Suspends until the helper's clear call returns, unlike the setters, which launch and return
     * at once. The caller decides which scope the clear runs in. Fields held in memory are not
     * touched, so the message and trip edit survive a clear.
     */
    suspend fun clearPreferences() {
        preferenceHelper.clearAllPreference()
    }

    /**
     * Accepts null, which replaces any earlier edit. Like setTripData, this sets value directly
     * and must run on the main thread.
     */
    fun saveTripEdit(edit: TripEdit?){
        mutableTripEdit.value = edit
    }

    fun setTripType(type: String) {
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.typeKey, type)
        }
    }

    fun getCompletedStep(): String {
        var step = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.stepKey, "").collect {
                step = it
            }
        }
        return step
    }

    /**
     * Stored as a Boolean under the update key, the same key that isUpdate reads with false as its
     * default.
     */
    fun setUpdate(isUpdate: Boolean){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.updateKey, isUpdate)
        }
    }

    fun getDateFlexible(): String {
        var flexible = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.dateFlexibleKey, "").collect {
                flexible = it
            }
        }
        return flexible
    }

    fun getDescription(): String {
        var description = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.descriptionKey, "").collect {
                description = it
            }
        }
        return description
    }

    fun getDestination(): String {
        var destination = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.destinationKey, "").collect {
                destination = it
            }
        }
        return destination
    }

    fun getDestinationLat(): String {
        var lat = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.destinationLatKey, "").collect {
                lat = it
            }
        }
        return lat
    }

    fun getDestinationLon(): String {
        var lon = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.destinationLonKey, "").collect {
                lon = it
            }
        }
        return lon
    }

    fun getDraftId(): Int {
        var draftId = 0
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.draftIdKey, 0).collect {
                draftId = it
            }
        }
        return draftId
    }

    fun getEndDate(): String {
        var date = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.endDateKey, "").collect {
                date = it
            }
        }
        return date
    }

    fun getIsOtherDestination(): Boolean {
        var isOtherDestination = false
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.isOtherDestinationKey, false).collect {
                isOtherDestination = it
            }
        }
        return isOtherDestination
    }

    fun getMeetupLat(): String {
        var lat = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.meetupLatKey, "").collect {
                lat = it
            }
        }
        return lat
    }

    fun getMeetupLong(): String {
        var lng = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.meetupLonKey, "").collect {
                lng = it
            }
        }
        return lng
    }

    fun getMeetupPoint(): String {
        var meetupPoint = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.meetupKey, "").collect {
                meetupPoint = it
            }
        }
        return meetupPoint
    }

    fun getOriginLat(): String {
        var lat = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.originLatKey, "").collect {
                lat = it
            }
        }
        return lat
    }

    fun getOriginLocation(): String {
        var location = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.originLocationKey, "").collect {
                location = it
            }
        }
        return location
    }

    fun getOriginLong(): String {
        var lon = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.originLonKey, "").collect {
                lon = it
            }
        }
        return lon
    }

    fun getOriginPlaceId(): String {
        var originPlaceId = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.originPlaceIdKey, "").collect {
                originPlaceId = it
            }
        }
        return originPlaceId
    }

    fun getOtherDestination(): String {
        var destination = ""
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.otherDestinationKey, "").collect {
                destination = it
            }
        }
        return destination
    }

    fun getOverviewInfo(): Boolean {
        var isOverview = false
        viewModelScope.launch {
            preferenceHelper.getPreference(DraftPreferenceKeys.overviewKey, false).collect {
                isOverview = it
            }
        }
        return isOverview
    }
}
