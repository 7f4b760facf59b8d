package app.viewmodel

import androidx.lifecycle.ViewModel

/** Activity-wide scope of the similar-photos pages; the clean step runs in its viewModelScope. */
class CleanViewModel : ViewModel()
