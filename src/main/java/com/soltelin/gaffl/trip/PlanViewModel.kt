/*
 * Holds the trip-creation draft for the plan steps. Every draft field is written to and read from
 * PreferenceDataStoreHelper under a DraftPreferenceKeys key, while the trip edit, a message and a
 * completion flag live in LiveData. Setters launch a write in viewModelScope and return at once.
 * Getters block the calling thread with runBlocking until the first value of the matching
 * preference flow reaches a field-specific collector, then return what that collector left in a
 * Ref. createTrip validates a Trip and moves uiState from Empty to Success, clearPreferences wipes
 * the whole draft in one suspending call, and extension properties at the end give each get/set
 * pair one property name.
 */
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
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

/**
 * The validator is the only constructor input and only createTrip uses it; all draft storage is
 * created inside the class.
 */
class PlanViewModel(
    private var validator: TripValidator,
) : ViewModel() {
    /**
     * Every draft field read or written below goes through this one helper, built from
     * MyApp.instance rather than from a context passed in; the class keeps none of those fields in
     * its own memory.
     */
    private val preferenceHelper = PreferenceDataStoreHelper(context = MyApp.instance)
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Empty)
    /**
     * Starts as UiState.Empty, and within this class only createTrip writes it, setting Success.
     * It is typed as MutableStateFlow, so holders of uiState can also write its value.
     */
    val uiState: MutableStateFlow<UiState> = mutableUiState
    private val mutableTripEdit = MutableLiveData<TripEdit>()
    /**
     * Private, and inside the class this name hides the tripEdit extension property at the end of
     * the file, because a member always wins over an extension; outside callers reach the value
     * through getTripEdit or that extension.
     */
    private val tripEdit: LiveData<TripEdit> = mutableTripEdit
    private val mutableMessage = MutableLiveData<String>()
    /**
     * Same shadowing as tripEdit: inside the class message means this nullable LiveData, while
     * outside callers get the non-null message extension property.
     */
    private val message: LiveData<String> = mutableMessage
    /**
     * getMutableCompleted hands out this very object, so a caller can both observe it and set its
     * value.
     */
    private val mutableCompleted = MutableLiveData<Boolean>()



    /**
     * validate runs inside the coroutine before the state change, so if it throws, the coroutine
     * ends there and uiState keeps its earlier value instead of becoming Success. The call itself
     * returns at once, and observers learn the outcome only through uiState.
     */
    fun createTrip(trip: Trip) {
        viewModelScope.launch {
            // Call service to create a trip
            validator.validate(trip)

            // Notify that trip is created
            mutableUiState.value = UiState.Success
        }
    }

    fun getPlaceId(): String{
        // The Ref lets the collector object write a result that this method reads once runBlocking
        // returns. element starts as the same value passed to getPreference as default, and that
        // start value comes back if the collector stores nothing.
        val id = Ref.ObjectRef<String>()
        id.element = ""
        // runBlocking holds the calling thread, the main thread included when called from UI code,
        // until the collection below has finished.
        runBlocking {
            // take(1) ends the collection after the first value; without it, a flow that emits
            // again on every change would keep runBlocking from returning. Every getter below
            // follows this pattern with its own key, default and collector.
            preferenceHelper.getPreference(DraftPreferenceKeys.placeIdKey, "").take(1).collect(PlaceIdCollector(id))
        }
        return id.element
    }

    /**
     * Same pattern as getPlaceId but with an IntRef; 0 is both the start value and the default
     * given to getPreference.
     */
    fun getPlanId(): Int{
        val planId = Ref.IntRef()
        planId.element = 0
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.planIdKey, 0).take(1).collect(PlanIdCollector(planId))
        }
        return planId.element
    }

    fun getStartDate(): String{
        val date = Ref.ObjectRef<String>()
        date.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.startDateKey, "").take(1).collect(StartDateCollector(date))
        }
        return date.element
    }

    /**
     * Null until setMessage has been called on this instance, because a new MutableLiveData holds
     * no value.
     */
    fun getMessage(): String? {
        return message.value
    }

    fun getMutableCompleted(): MutableLiveData<Boolean> {
        return mutableCompleted
    }

    fun getTripEdit(): TripEdit? {
        return tripEdit.value
    }

    /**
     * Reads titleKey, the key that setTitle writes; the method names differ, and the tripTitle
     * property below joins this pair.
     */
    fun getTripTitle(): String{
        val text = Ref.ObjectRef<String>()
        text.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.titleKey, "").take(1).collect(TripTitleCollector(text))
        }
        return text.element
    }

    fun getTripType(): String{
        val type = Ref.ObjectRef<String>()
        type.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.typeKey, "").take(1).collect(TripTypeCollector(type))
        }
        return type.element
    }

    /**
     * Reads updateKey with false as start value and default; setUpdate writes it. No settable
     * property wraps this pair, only the read-only isUpdate extension.
     */
    fun isUpdate(): Boolean{
        val isUpdate = Ref.BooleanRef()
        isUpdate.element = false
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.updateKey, false).take(1).collect(UpdateCollector(isUpdate))
        }
        return isUpdate.element
    }

    /**
     * Every setter below writes in its own coroutine in viewModelScope. On the main thread that
     * coroutine runs at once and the helper returns once the value is stored, so a getter that
     * follows reads it. Two setters called in a row are two separate writes, not one atomic update.
     */
    fun setCompletedStep(step: String){
        // The coroutine outlives this call but not the ViewModel: once viewModelScope is cancelled
        // in onCleared, a write that has not finished is cancelled with it.
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.stepKey, step)
        }
    }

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
     * draftId and planId are separate Int keys; each setter writes only its own key, so setting
     * one leaves the other as it was.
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
     * One of three Boolean draft fields, with update and overviewInfo; their getters all use false
     * as start value and default.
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

    /**
     * Writes meetupLonKey, the same key getMeetupLong reads, so Long in the method names and Lon
     * in the key refer to one field.
     */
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

    /**
     * placeId and originPlaceId are stored under separate keys; this one is read back by
     * getPlaceId and the placeId property.
     */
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
     * Held only in memory in this ViewModel: unlike the draft fields it is not written to the
     * helper, and clearPreferences leaves it untouched.
     */
    fun setMessage(message: String) {
        mutableMessage.value = message
    }

    /**
     * Suspends until the helper has cleared all preferences; the trip edit, message and completion
     * flag held in LiveData stay as they were. Callers must already be inside a coroutine.
     */
    suspend fun clearPreferences() {
        preferenceHelper.clearAllPreference()
    }

    /**
     * A trip was created from the draft: the local draft is done and is cleared, so the next
     * trip starts empty.
     */
    suspend fun markCompleted() {
        clearPreferences()
    }

    /**
     * An edited trip is saved on the server: its fields are dropped from the local draft, which
     * belongs to trip creation.
     */
    suspend fun persist() {
        clearPreferences()
    }

    /**
     * An AI-made trip is about to be loaded into the steps: the local draft is cleared first so
     * only that trip's fields show.
     */
    suspend fun loadPlan() {
        clearPreferences()
    }

    /**
     * Accepts null, which replaces any earlier edit. Like setMessage, this sets value directly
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

    /**
     * Reads stepKey, written by setCompletedStep; the step is kept as a String, with the same
     * start value and default as the other String getters.
     */
    fun getCompletedStep(): String{
        val step = Ref.ObjectRef<String>()
        step.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.stepKey, "").take(1).collect(CompletedStepCollector(step))
        }
        return step.element
    }

    /**
     * Writes the key that isUpdate reads. The write is launched and not awaited, so isUpdate
     * called right after this from a background thread can still return the earlier value.
     */
    fun setUpdate(isUpdate: Boolean){
        viewModelScope.launch {
            preferenceHelper.putPreference(DraftPreferenceKeys.updateKey, isUpdate)
        }
    }

    fun getDateFlexible(): String{
        val flexible = Ref.ObjectRef<String>()
        flexible.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.dateFlexibleKey, "").take(1).collect(DateFlexibleCollector(flexible))
        }
        return flexible.element
    }

    fun getDescription(): String{
        val description = Ref.ObjectRef<String>()
        description.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.descriptionKey, "").take(1).collect(DescriptionCollector(description))
        }
        return description.element
    }

    fun getDestination(): String{
        val destination = Ref.ObjectRef<String>()
        destination.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.destinationKey, "").take(1).collect(DestinationCollector(destination))
        }
        return destination.element
    }

    fun getDestinationLat(): String{
        val lat = Ref.ObjectRef<String>()
        lat.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.destinationLatKey, "").take(1).collect(DestinationLatCollector(lat))
        }
        return lat.element
    }

    fun getDestinationLon(): String{
        val lon = Ref.ObjectRef<String>()
        lon.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.destinationLonKey, "").take(1).collect(DestinationLonCollector(lon))
        }
        return lon.element
    }

    /**
     * Same pattern as getPlanId on draftIdKey, with 0 as start value and default.
     */
    fun getDraftId(): Int{
        val draftId = Ref.IntRef()
        draftId.element = 0
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.draftIdKey, 0).take(1).collect(DraftIdCollector(draftId))
        }
        return draftId.element
    }

    fun getEndDate(): String{
        val date = Ref.ObjectRef<String>()
        date.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.endDateKey, "").take(1).collect(EndDateCollector(date))
        }
        return date.element
    }

    /**
     * The flag and the text of the other destination are kept under separate keys;
     * getOtherDestination reads the text.
     */
    fun getIsOtherDestination(): Boolean{
        val isOtherDestination = Ref.BooleanRef()
        isOtherDestination.element = false
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.isOtherDestinationKey, false).take(1).collect(IsOtherDestinationCollector(isOtherDestination))
        }
        return isOtherDestination.element
    }

    fun getMeetupLat(): String{
        val lat = Ref.ObjectRef<String>()
        lat.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.meetupLatKey, "").take(1).collect(MeetupLatCollector(lat))
        }
        return lat.element
    }

    fun getMeetupLong(): String{
        val lng = Ref.ObjectRef<String>()
        lng.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.meetupLonKey, "").take(1).collect(MeetupLongCollector(lng))
        }
        return lng.element
    }

    fun getMeetupPoint(): String{
        val meetupPoint = Ref.ObjectRef<String>()
        meetupPoint.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.meetupKey, "").take(1).collect(MeetupPointCollector(meetupPoint))
        }
        return meetupPoint.element
    }

    fun getOriginLat(): String{
        val lat = Ref.ObjectRef<String>()
        lat.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.originLatKey, "").take(1).collect(OriginLatCollector(lat))
        }
        return lat.element
    }

    fun getOriginLocation(): String{
        val location = Ref.ObjectRef<String>()
        location.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.originLocationKey, "").take(1).collect(OriginLocationCollector(location))
        }
        return location.element
    }

    fun getOriginLong(): String{
        val lon = Ref.ObjectRef<String>()
        lon.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.originLonKey, "").take(1).collect(OriginLongCollector(lon))
        }
        return lon.element
    }

    fun getOriginPlaceId(): String{
        val originPlaceId = Ref.ObjectRef<String>()
        originPlaceId.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.originPlaceIdKey, "").take(1).collect(OriginPlaceIdCollector(originPlaceId))
        }
        return originPlaceId.element
    }

    fun getOtherDestination(): String{
        val destination = Ref.ObjectRef<String>()
        destination.element = ""
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.otherDestinationKey, "").take(1).collect(OtherDestinationCollector(destination))
        }
        return destination.element
    }

    /**
     * Like isUpdate and getIsOtherDestination, this uses a BooleanRef with false as start value
     * and default.
     */
    fun getOverviewInfo(): Boolean{
        val isOverview = Ref.BooleanRef()
        isOverview.element = false
        runBlocking {
            preferenceHelper.getPreference(DraftPreferenceKeys.overviewKey, false).take(1).collect(OverviewInfoCollector(isOverview))
        }
        return isOverview.element
    }
}

/*
 * The trip steps read and write the draft's fields with property syntax; each property goes
 * through the matching get/set function above.
 */
var PlanViewModel.tripType: String get() = getTripType(); set(value) = setTripType(value)
/**
 * Assigning tripTitle calls setTitle, which only launches the write, so the assignment can return
 * before the value is stored; reading tripTitle calls getTripTitle and blocks until the first
 * stored value arrives.
 */
var PlanViewModel.tripTitle: String get() = getTripTitle(); set(value) = setTitle(value)
var PlanViewModel.description: String get() = getDescription(); set(value) = setDescription(value)
var PlanViewModel.originLocation: String get() = getOriginLocation(); set(value) = setOriginLocation(value)
var PlanViewModel.originLat: String get() = getOriginLat(); set(value) = setOriginLat(value)
var PlanViewModel.originLong: String get() = getOriginLong(); set(value) = setOriginLong(value)
var PlanViewModel.originPlaceId: String get() = getOriginPlaceId(); set(value) = setOriginPlaceId(value)
var PlanViewModel.destination: String get() = getDestination(); set(value) = setDestination(value)
var PlanViewModel.destinationLat: String get() = getDestinationLat(); set(value) = setDestinationLat(value)
var PlanViewModel.destinationLon: String get() = getDestinationLon(); set(value) = setDestinationLon(value)
var PlanViewModel.placeId: String get() = getPlaceId(); set(value) = setPlaceId(value)
var PlanViewModel.isOtherDestination: Boolean get() = getIsOtherDestination(); set(value) = setIsOtherDestination(value)
var PlanViewModel.otherDestination: String get() = getOtherDestination(); set(value) = setOtherDestination(value)
var PlanViewModel.startDate: String get() = getStartDate(); set(value) = setStartDate(value)
var PlanViewModel.endDate: String get() = getEndDate(); set(value) = setEndDate(value)
var PlanViewModel.dateFlexible: String get() = getDateFlexible(); set(value) = setDateFlexible(value)
var PlanViewModel.meetupPoint: String get() = getMeetupPoint(); set(value) = setMeetupPoint(value)
var PlanViewModel.meetupLat: String get() = getMeetupLat(); set(value) = setMeetupLat(value)
var PlanViewModel.meetupLong: String get() = getMeetupLong(); set(value) = setMeetupLong(value)
/**
 * planId and draftId are the only Int properties; each read blocks like the String ones and each
 * write is launched the same way.
 */
var PlanViewModel.planId: Int get() = getPlanId(); set(value) = setPlanId(value)
var PlanViewModel.draftId: Int get() = getDraftId(); set(value) = setDraftId(value)
var PlanViewModel.completedStep: String get() = getCompletedStep(); set(value) = setCompletedStep(value)
var PlanViewModel.overviewInfo: Boolean get() = getOverviewInfo(); set(value) = setOverviewInfo(value)
/**
 * Read-only, since setUpdate has no property form. Outside the class, vm.isUpdate resolves to this
 * property and vm.isUpdate() to the member function, and both return the same stored flag.
 */
val PlanViewModel.isUpdate: Boolean get() = isUpdate()
/**
 * Turns the null that getMessage returns before any setMessage into an empty string, so callers of
 * this property always get a non-null String.
 */
val PlanViewModel.message: String get() = getMessage() ?: ""
/**
 * Unlike message, no default is substituted: null passes through, both before any saveTripEdit and
 * after saveTripEdit(null).
 */
val PlanViewModel.tripEdit: TripEdit? get() = getTripEdit()
