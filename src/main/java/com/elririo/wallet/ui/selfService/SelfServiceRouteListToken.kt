package com.elririo.wallet.ui.selfService

import com.elririo.wallet.model.SelfServiceRoute
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

// subclass keeps the list's item type at runtime, which erasure would otherwise drop, so Gson can
// read the items as SelfServiceRoute
internal class SelfServiceRouteListToken : TypeToken<ArrayList<SelfServiceRoute>>()
