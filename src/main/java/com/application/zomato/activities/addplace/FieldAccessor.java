package com.application.zomato.activities.addplace;

import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.NitroHeaderViewHolder;

import java.lang.reflect.Field;

/**
 * Wraps a reflective field access. The three-argument constructor stores a target object, a Field
 * and a Class. getValue reads that field from the target and casts the result with the class,
 * while setValue writes a value into the field. Any failure in either is rethrown as a
 * RuntimeException that carries the field name. The View constructor instead fills the same three
 * slots with views found under the given root.
 */
public class FieldAccessor {
    public Object field;
    public Object type;
    public Object target;
    public FieldAccessor(Object target, Field field, Class type){
        this.target = target;
        this.field = field;
        this.type = type;
    }

    public FieldAccessor(View view) {
        field = view;
        target = (ZEditTextFinal) view.findViewById(R.id.field_edit_text);
        type = new NitroHeaderViewHolder(view.findViewById(R.id.owner_section_header));
    }

    public final Object getValue(){
        // Any exception, including an access or cast failure, is wrapped together with the field
        // name and both class names.
        try {
            return ((Class)type).cast(((Field)field).get(target));
        } catch (Exception e) {
            throw new RuntimeException(String.format("Failed to get value of field %s of type %s on object of type %s", new Object[]{((Field)field).getName(), target.getClass().getName(), ((Class)type).getName()}), e);
        }
    }

    public final void setValue(Object value){
        try {
            ((Field)field).set(target,value);
        } catch (Exception e) {
            throw new RuntimeException(String.format("Failed to set value of field %s of type %s on object of type %s", new Object[]{((Field)field).getName(), target.getClass().getName(), ((Class)type).getName()}), e);
        }
    }
}
