package com.soltelin.gaffl.chat.model

/**
 * The picture URLs of one chat message; Room stores it as one JSON column (MessagePictureConverter).
 */
class MessagePictures(var pictures: ArrayList<String>)
