// Moved aside from ActionClickListener.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 5-5
import app.files.FileChecks
// ---- first commit lines 13-15
import app.obtator.FilesAdapter
import app.obtator.GridItemHolder
import app.obtator.GridJunkItem
// ---- first commit lines 56-75
            1 -> {
                val adapter = target as FilesAdapter
                val holder = argument as GridItemHolder
                // The position is read at click time because the holder may have been rebound or
                // moved since the listener was set.
                val position = holder.getAbsoluteAdapterPosition()
                val item = adapter.getItem(position)
                val isChecked = (item as GridJunkItem).info.isChecked
                // Selection is checked before opening, so selection wins when both hold. When
                // neither holds, the click does nothing.
                val selectable = FileChecks.shouldSelect(isChecked)

                val file = extra as GridJunkItem
                if (selectable) {
                    adapter.onItemSelected?.invoke(file.info.id)
                } else if (FileChecks.shouldOpen(isChecked)) {
                    adapter.onItemOpened?.invoke(file.info.id)
                }
            }

