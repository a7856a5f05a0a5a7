package com.selbevia.origo.api.favoriteReader

import com.google.gson.reflect.TypeToken

/** The type of the favourite readers' list that FavoriteReaderManager keeps as JSON: their addresses. */
class FavoriteReaderListType : TypeToken<List<String>>()
