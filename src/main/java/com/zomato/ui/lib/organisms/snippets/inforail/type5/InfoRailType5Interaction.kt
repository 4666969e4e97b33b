package com.zomato.ui.lib.organisms.snippets.inforail.type5

/**
 * Listener of the type 5 info rail; the rail reports nothing yet beyond what its items handle.
 */
interface InfoRailType5Interaction
