// Stand-in for Firebase (firebase-common-ktx): Google's cloud services; only the receiver of the ktx accessors.
package com.google.firebase.ktx

object Firebase
