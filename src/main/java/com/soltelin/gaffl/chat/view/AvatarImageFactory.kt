package com.soltelin.gaffl.chat.view

/** The Fresco controller builder is ChatImageLoader; profiles name it AvatarImageFactory. */
typealias AvatarImageFactory = ChatImageLoader
