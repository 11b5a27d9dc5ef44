package pl.lorletix.y24.mobi.android.network.models.vehicle

import app.wire.MediaTrack
import com.google.gson.annotations.Expose
import java.io.Serializable

/** A user's vehicle; [firstRegistrationDate] is in milliseconds. */
data class Vehicle(
    @Expose val vehicleId: Long,
    @Expose val brand: String,
    @Expose val model: String,
    @Expose val registrationNumber: String,
    @Expose val vinNumber: String,
    @Expose val firstRegistrationDate: Long
) : Serializable

/** {1 id, 2 brand, 3 model, 8 registration number, 9 VIN, 14 first registration date}. */
fun fromProto(proto: MediaTrack) = Vehicle(
    proto.startTime, proto.title, proto.author, proto.genre, proto.language, proto.duration
)
