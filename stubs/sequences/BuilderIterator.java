// Stand-in for a renamed sequence-builder iterator (library piece the app carries): runs the block step by step, one yielded item per step.
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.SequenceScope;

public final class BuilderIterator extends SequenceScope<Object> implements Iterator<Object>, Continuation<Unit> {
   public Continuation<Unit> nextStep;
   private Iterator<?> pending;
   private Object item;
   private boolean ready;

   @Override public Object yield(Object value, Continuation<? super Unit> step) {
      item = value;
      ready = true;
      return suspend(step);
   }

   @Override public Object yieldAll(Iterator<?> values, Continuation<? super Unit> step) {
      if (!values.hasNext()) return Unit.INSTANCE;
      pending = values;
      return suspend(step);
   }

   @SuppressWarnings("unchecked")
   private Object suspend(Continuation<? super Unit> step) {
      nextStep = (Continuation<Unit>) step;
      return IntrinsicsKt.getCOROUTINE_SUSPENDED();
   }

   @Override public boolean hasNext() {
      while (!ready) {
         if (pending != null && pending.hasNext()) {
            item = pending.next();
            ready = true;
         } else {
            pending = null;
            Continuation<Unit> step = nextStep;
            if (step == null) return false;
            nextStep = null;
            step.resumeWith(Unit.INSTANCE);
         }
      }
      return true;
   }

   @Override public Object next() {
      if (!hasNext()) throw new NoSuchElementException();
      ready = false;
      return item;
   }

   @Override public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }

   @Override public void resumeWith(Object result) {
      ResultKt.throwOnFailure(result);
   }
}
